/*
 * Checks that the Tertib screen starts its countdown animation and plays its tracks clip by clip,
 * wrapping from the last back to the first. It also checks that the home button toggles playback
 * and its icon, and that the nexact and prevact views open Rukun and TasyahudAkhir.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import com.dorlerel.edukasianakmuslim.AppTest;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Start;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

public class TertibTest extends AppTest {

    @Test
    public void playsTheWholePrayerInALoopAndLeadsToRukun() throws Exception {
        // The expected and actual sources are both built by this transform, so clips from one raw
        // file differ only by their start offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip at " + offset);
        Tertib activity = launch(Tertib.class);
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.countdown_frame).getBackground()).isRunning());
        MediaPlayer player = players.get(0);
        assertEquals(activity.tracks[0], shadowOf(player).getSourceResId());
        // k runs to 25 so the last pass checks the wrap, since 25 % 25 gives index 0, the first
        // track again.
        for (int k = 1; k <= 25; k++) {
            idle(Start.CLIP_MILLIS);
            // The descriptor is opened only to build the expected source and is closed right
            // after.
            try (AssetFileDescriptor clip = activity.getResources().openRawResourceFd(activity.tracks[k % 25])) {
                assertEquals("clip " + k, DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(),
                        clip.getLength()), shadowOf(player).getDataSource());
            }
            assertTrue(player.isPlaying());
        }

        // Each tap flips playback and swaps the icon between play and push.
        tap(activity, R.id.homebtn);
        assertFalse(player.isPlaying());
        assertTrue(shows(activity.findViewById(R.id.homebtn), R.drawable.play));
        tap(activity, R.id.homebtn);
        assertTrue(player.isPlaying());
        assertTrue(shows(activity.findViewById(R.id.homebtn), R.drawable.push));

        assertFalse(activity.findViewById(R.id.nextbtn).isShown());
        tap(activity, R.id.nexact);
        assertEquals(Rukun.class.getName(), opened(activity));
        // A fresh launch lets the previous button be checked from the start.
        activity = launch(Tertib.class);
        tap(activity, R.id.prevact);
        assertEquals(TasyahudAkhir.class.getName(), opened(activity));
    }
}
