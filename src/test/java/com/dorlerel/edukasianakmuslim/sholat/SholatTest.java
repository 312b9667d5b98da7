/*
 * Walks the eleven lesson steps from Rukun. Each must show its title, start its clip, run the
 * countdown animation, replay and play on request, and link to its neighbours with its arrows.
 * Stepping screens must match the arrays of Sumber. Also covered: TasyahudAwal's follow-on
 * recitation, Rukuk's replay, and every player being released when the system closes a screen.
 */
package com.dorlerel.edukasianakmuslim.sholat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlerel.edukasianakmuslim.AppTest;
import com.dorlerel.edukasianakmuslim.R;
import com.dorlerel.edukasianakmuslim.Sumber;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SholatTest extends AppTest {
    /**
     * Lesson order; TITLES and CLIPS are indexed alike, and the arrows follow this order.
     */
    static final List<Class<? extends Activity>> STEPS = Arrays.asList(Niat.class, Takbir_Ikhram.class,
            Fatihah.class, Rukuk.class, Itidal.class, Sujud.class, Duduk2Sujud.class, Sujud2.class,
            TasyahudAwal.class, TasyahudAkhir.class, Salam.class);
    static final int[] TITLES = {R.string.rukun1, R.string.rukun2, R.string.rukun4, R.string.rukun5,
            R.string.rukun6, R.string.rukun7, R.string.rukun8, R.string.rukun7a, R.string.rukun9a,
            R.string.rukun10, R.string.rukun12};
    static final int[] CLIPS = {R.raw.sholat_niat, R.raw.sholat_takbiratul, R.raw.sholat_fatihah_ket,
            R.raw.sholat_rukuk_ket, R.raw.sholat_itidal_ket, R.raw.sholat_sujud_ket_lengkap, R.raw.sholat_duduk2_ket,
            R.raw.sholat_sujud2_ket_lengkap, R.raw.sholat_tashahud_awal_ket, R.raw.sholat_tashahud_akhir_ket,
            R.raw.sholat_salam_ket};

    @Test
    public void lessonGoesStepByStepFromRukun() {
        Rukun rukun = launch(Rukun.class);
        // The lesson's entry button opens the first step, Niat.
        tap(rukun, R.id.lihatgerak);
        assertEquals(Niat.class.getName(), opened(rukun));

        for (int i = 0; i < STEPS.size(); i++) {
            String step = STEPS.get(i).getSimpleName();
            players.clear();
            Activity activity = launch(STEPS.get(i));
            assertEquals(step, activity.getString(TITLES[i]), ((TextView) activity.findViewById(R.id.judul)).getText());
            // A step's first player is its introduction clip.
            assertEquals(step, CLIPS[i], (int) clips().get(0));
            boolean animated = false;
            // Polls every 500 ms, up to 20 s, for the countdown animation to run.
            for (int t = 0; t < 40 && !animated; t++) {
                idle(500);
                animated = animating(activity);
            }
            assertTrue(step + " animates", animated);

            idle(45_000);
            int heard = players.size();
            tap(activity, R.id.replaybtn);
            // A replay must create a new player and restart the animation, even after 45 s of
            // idling.
            assertTrue(step + " replays", players.size() > heard && animating(activity));
            heard = players.size();
            tap(activity, R.id.playbtn);
            assertTrue(step + " plays", players.size() > heard);
            // Screens with several pictures show the forward arrow only after stepping to their
            // last one.
            stepToTheEnd(activity);
            tap(activity, R.id.nexact);
            // The last step, Salam, opens nothing forward, and Niat opens nothing back.
            assertEquals(step, i + 1 < STEPS.size() ? STEPS.get(i + 1).getName() : null, opened(activity));
            activity = launch(STEPS.get(i));
            tap(activity, R.id.prevact);
            assertEquals(step, i > 0 ? STEPS.get(i - 1).getName() : null, opened(activity));
        }
    }

    @Test
    public void steppingScreensShowEachPictureWithItsClipAndTitle() {
        Sumber sumber = new Sumber();
        Takbir_Ikhram takbir = launch(Takbir_Ikhram.class);
        idle(1000);
        tap(takbir, R.id.nextbtn);
        // One second in, the step button must not move the first picture on yet.
        assertTrue("step button waits for the movement", shows(takbir.findViewById(R.id.mainImage), sumber.takbiratulPictures[0]));

        // Titles are null for the tasyahud screens, so no title check is made for them.
        Object[][] screens = {
                {Takbir_Ikhram.class, sumber.takbiratulPictures, sumber.takbiratulSounds, sumber.takbiratulJuduls},
                {Fatihah.class, sumber.fatihahPictures, sumber.fatihahSounds, sumber.fatihahJuduls},
                {TasyahudAwal.class, sumber.tashawalPictures, sumber.tashawalSounds, null},
                {TasyahudAkhir.class, sumber.tashakhirPictures, sumber.tashakhirSounds, null}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = launch((Class<? extends Activity>) screen[0]);
            int[] pictures = (int[]) screen[1];
            // Kept as Object because takbiratulSounds is Integer[] while the others are int[];
            // Array.get with Number.intValue reads both.
            Object sounds = screen[2];
            int[] titles = (int[]) screen[3];
            String name = activity.getLocalClassName();
            idle(16_500);
            for (int k = 0; k < pictures.length; k++) {
                if (k > 0) tap(activity, R.id.nextbtn);
                assertTrue(name + " picture " + k, shows(activity.findViewById(R.id.mainImage), pictures[k]));
                if (k > 0) assertFalse(name + " picture " + k + " changes",
                        shows(activity.findViewById(R.id.mainImage), pictures[k - 1]));
                // The newest player must play the new picture's clip; picture 0 has no clip check.
                if (k > 0) assertEquals(name + " clip " + k, ((Number) Array.get(sounds, k)).intValue(),
                        (int) clips().get(clips().size() - 1));
                if (titles != null) assertEquals(activity.getString(titles[k]),
                        ((TextView) activity.findViewById(R.id.judul)).getText().toString());
                // The forward arrow shows only at the last picture. For Fatihah's seven pictures,
                // that is at k = 6 only.
                assertEquals(name + " forward arrow at " + k, k == pictures.length - 1,
                        activity.findViewById(R.id.nexact).isShown());
            }
            assertFalse(activity.findViewById(R.id.nextbtn).isShown());
            // Runs pictures.length - 1 times, which is six back taps for Fatihah, to return to
            // picture 0.
            for (int k = pictures.length - 2; k >= 0; k--) tap(activity, R.id.prevbtn);
            assertTrue(shows(activity.findViewById(R.id.mainImage), pictures[0]));
            // At the first picture the back arrow replaces the step-back button, the step button
            // returns, and the forward arrow hides.
            assertTrue(activity.findViewById(R.id.prevact).isShown());
            assertFalse(activity.findViewById(R.id.prevbtn).isShown());
            assertTrue(name + " can step forward again", activity.findViewById(R.id.nextbtn).isShown());
            assertFalse(activity.findViewById(R.id.nexact).isShown());
        }
    }

    @Test
    public void tasyahudAwalRecitesAfterItsIntroduction() {
        launch(TasyahudAwal.class);
        idle(6_000);
        // Within 6 s, exactly the introduction, then the tasyahud recitation.
        assertEquals(Arrays.asList(R.raw.sholat_tashahud_awal_ket, R.raw.tasyahudawwal), clips());
    }

    @Test
    public void rukukReplayCancelsTheStepsStillPending() {
        Rukuk activity = launch(Rukuk.class);
        idle(1000);
        tap(activity, R.id.replaybtn);
        idle(1000);
        tap(activity, R.id.replaybtn);
        idle(30_000);
        // Replays at 1 s and 2 s each play takbiratul1 anew. The doa appears only once, so each
        // replay must drop the earlier run's pending steps.
        assertEquals(Arrays.asList(R.raw.sholat_rukuk_ket, R.raw.sholat_takbiratul1, R.raw.sholat_takbiratul1,
                R.raw.sholat_rukuk_doa), clips());
    }

    @Test
    public void aScreenClosedByTheSystemStopsItsSound() {
        List<Class<? extends Activity>> screens = new ArrayList<>(STEPS);
        // The same check also covers Tertib and SholatSubuh.
        screens.add(Tertib.class);
        screens.add(SholatSubuh.class);
        for (Class<? extends Activity> screen : screens) {
            players.clear();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            idle(500);
            // The order the system closes a screen in; every player made meanwhile must reach END.
            controller.pause().stop().destroy();
            for (MediaPlayer player : players)
                assertEquals(screen.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    static boolean animating(Activity activity) {
        // True only while countdown_frame's background is an AnimationDrawable that is running.
        return activity.findViewById(R.id.countdown_frame).getBackground() instanceof AnimationDrawable
                && ((AnimationDrawable) activity.findViewById(R.id.countdown_frame).getBackground()).isRunning();
    }

    /** Taps the step button until the forward arrow shows, as screens with several pictures need. */
    static void stepToTheEnd(Activity activity) {
        // Ten taps cover Fatihah's seven pictures. A forward arrow that never shows fails the test
        // instead of looping forever.
        for (int taps = 0; !activity.findViewById(R.id.nexact).isShown(); taps++) {
            assertTrue(activity.getLocalClassName() + ": forward arrow never shows", taps < 10);
            tap(activity, R.id.nextbtn);
        }
    }
}
