/*
 * Checks that the Juz Amma grid lists twelve surahs, opens each tapped one in SurahTest.SURAHS
 * order, and that back shows the loaded interstitial and finishes the screen.
 */
package com.dorlerel.edukasianakmuslim.juzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.dorlerel.edukasianakmuslim.AppTest;
import com.dorlerel.edukasianakmuslim.R;
import com.heyzap.sdk.ads.InterstitialAd;

import org.junit.Test;

public class JuzzAmmaTest extends AppTest {

    @Test
    public void gridOpensTheTappedSurahAndBackShowsAnInterstitial() {
        JuzzAmma activity = launch(JuzzAmma.class);
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        for (int position = 0; position < 12; position++) {
            grid.performItemClick(null, position, position);
            assertEquals(SurahTest.SURAHS.get(position).getName(), opened(activity));
        }
        idle(FRAME_MILLIS);
        // One frame gives the interstitial time to load; after back it is no longer available.
        assertTrue(InterstitialAd.isAvailable());
        activity.onBackPressed();
        assertFalse(InterstitialAd.isAvailable());
        assertTrue(activity.isFinishing());
    }
}
