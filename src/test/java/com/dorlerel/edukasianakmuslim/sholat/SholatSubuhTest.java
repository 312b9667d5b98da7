/*
 * Checks the Subuh prayer screen. The figure stands with the first rakaat marked, bows between
 * 76.0 s and 76.3 s after two clips, and the rakaat markers swap. A pause and resume must not
 * shift that moment.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.dorlerel.edukasianakmuslim.AppTest;
import com.dorlerel.edukasianakmuslim.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SholatSubuhTest extends AppTest {

    @Test
    public void standsThenBowsAndTheSecondRakaatBegins() {
        SholatSubuh activity = launch(SholatSubuh.class);
        ImageView figure = activity.findViewById(R.id.animTengah);
        assertTrue(shows(figure, R.drawable.beridiri1));
        assertTrue(activity.findViewById(R.id.rakaat1).isShown());
        assertFalse(activity.findViewById(R.id.rakaat2).isShown());
        assertFalse(activity.findViewById(R.id.tiga).isShown());

        // Still standing at 76.0 s, but bowing by 76.3 s.
        idle(76_000);
        assertTrue(shows(figure, R.drawable.beridiri1));
        idle(300);
        assertTrue(shows(figure, R.drawable.rukuk1));
        // Exactly two clips so far: the standing recitation, then the first rakaat's bow.
        assertEquals(Arrays.asList(R.raw.sholat_berdiri1, R.raw.sholat_rukuk_rak1), clips());
        assertFalse(activity.findViewById(R.id.rakaat1).isShown());
        assertTrue(activity.findViewById(R.id.rakaat1off).isShown());
        assertTrue(activity.findViewById(R.id.rakaat2).isShown());
        assertFalse(activity.findViewById(R.id.rakaat2off).isShown());
    }

    @Test
    public void bowsOnTimeAfterTheScreenWasLeftForAWhile() {
        // Built directly rather than through launch(), so the controller can pause and resume it.
        ActivityController<SholatSubuh> controller = Robolectric.buildActivity(SholatSubuh.class).setup();
        idle(30_000);
        controller.pause();
        idle(10_000);
        controller.resume();
        // 30 s, 10 s paused and 36.5 s make 76.5 s. That is past the bow at 76.3 s, so time away
        // from the screen still counts.
        idle(36_500);
        assertTrue(shows(controller.get().findViewById(R.id.animTengah), R.drawable.rukuk1));
    }
}
