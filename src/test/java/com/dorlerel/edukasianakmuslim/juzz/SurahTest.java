/*
 * Tests the twelve surah screens. Each highlights its verses and recites them in turn, starting
 * over at the first. A tapped verse plays its own clip and stops the recitation. The media button
 * pauses and resumes. The header arrows chain the surahs in SURAHS order.
 */
package com.dorlerel.edukasianakmuslim.juzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.dorlerel.edukasianakmuslim.AppTest;
import com.dorlerel.edukasianakmuslim.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SurahTest extends AppTest {
    /**
     * Menu and arrow order: Al-Fatihah, then surahs 114 down to 104. The last surah's forward
     * arrow leads back to JuzzAmma.
     */
    static final List<Class<? extends Activity>> SURAHS = Arrays.asList(AlFatihah.class, S114.class, S113.class,
            S112.class, S111.class, S110.class, S109.class, S108.class, S107.class, S106.class, S105.class, S104.class);
    /**
     * Slots for up to fifteen verses; a surah with fewer leaves the rest hidden or empty, and
     * those are filtered out below.
     */
    static final int[] VERSES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6,
            R.id.image7, R.id.image8, R.id.image9, R.id.image10, R.id.image11, R.id.image12, R.id.image13,
            R.id.image14, R.id.image15};

    @Test
    public void everySurahRecitesItsVersesInTurnAndStartsAgain() {
        for (Class<? extends Activity> surah : SURAHS) {
            // Emptied, so clips() covers only this surah.
            players.clear();
            Activity activity = launch(surah);
            List<ImageView> verses = new ArrayList<>();
            for (int id : VERSES) {
                ImageView verse = activity.findViewById(id);
                if (verse.isShown() && verse.getDrawable() != null) verses.add(verse);
            }
            for (ImageView verse : verses) assertNotNull("highlight", verse.getAnimation());
            // Clips last CLIP_MILLIS (1000 ms) under Start.setUpHost, so two minutes lets the
            // recitation finish its round and start the next.
            idle(120_000);
            // Every player but the newest, which may still be playing, must have been released.
            for (MediaPlayer player : players.subList(0, players.size() - 1))
                assertEquals(surah.getSimpleName() + " player released", ShadowMediaPlayer.State.END,
                        shadowOf(player).getState());
            List<Integer> recited = new ArrayList<>(clips());
            List<Integer> tapped = new ArrayList<>();
            for (ImageView verse : verses) {
                players.clear();
                tap(activity, verse.getId());
                // The first player after clearing is the clip of the tapped verse.
                tapped.add(clips().get(0));
                // The highlight's alpha must rise after the tap, so it starts dim at the tap.
                assertTrue(surah.getSimpleName() + " highlight starts with the tap", lit(verse, 400) > lit(verse, 0));
            }
            // The first clip is appended to express the restart. For verses a, b and c, the
            // recitation must begin a, b, c, a.
            tapped.add(tapped.get(0));
            assertEquals(surah.getSimpleName(), tapped, recited.subList(0, tapped.size()));
            activity.finish();
        }
    }

    /** The verse highlight's alpha the given time from now. */
    private static float lit(ImageView verse, long millis) {
        Transformation transformation = new Transformation();
        // Samples the running animation at a future time without advancing the clock.
        verse.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis() + millis, transformation);
        return transformation.getAlpha();
    }

    @Test
    public void tappedVerseCancelsTheRecitation() {
        AlFatihah activity = launch(AlFatihah.class);
        idle(1000);
        tap(activity, R.id.image3);
        idle(120_000);
        // One second in, the first verse is playing; tapping the third plays s_1_3, and nothing
        // follows it.
        assertEquals(Arrays.asList(R.raw.s_1_1, R.raw.s_1_3), clips());
    }

    @Test
    public void mediaButtonPausesAndResumes() {
        AlFatihah activity = launch(AlFatihah.class);
        // Idles 600 ms, so the first clip is mid-play when the button is first tapped.
        idle(600);
        MediaPlayer player = players.get(0);
        ImageView button = activity.findViewById(R.id.media);
        tap(activity, R.id.media);
        assertFalse(player.isPlaying());
        assertTrue(shows(button, R.drawable.play));
        tap(activity, R.id.media);
        assertTrue(player.isPlaying());
        assertTrue(shows(button, R.drawable.push));
    }

    @Test
    public void arrowsGoAlongTheSurahsAndBackToTheMenu() {
        for (int i = 0; i < SURAHS.size(); i++) {
            Activity activity = launch(SURAHS.get(i));
            for (int id : new int[] {R.id.prevbtn, R.id.judul, R.id.nextbtn}) {
                ImageView header = activity.findViewById(id);
                // A header must be laid out at its set width, or at its drawable's intrinsic width
                // when none is set.
                assertEquals("header at its size", header.getLayoutParams().width > 0
                        ? header.getLayoutParams().width : header.getDrawable().getIntrinsicWidth(), header.getWidth());
            }
            tap(activity, R.id.nextbtn);
            Class<?> next = i + 1 < SURAHS.size() ? SURAHS.get(i + 1) : JuzzAmma.class;
            assertEquals(next.getName(), opened(activity));
            // The first surah has no earlier one, so the back arrow is checked from the second
            // surah on.
            if (i == 0) continue;
            activity = launch(SURAHS.get(i));
            tap(activity, R.id.prevbtn);
            assertEquals(SURAHS.get(i - 1).getName(), opened(activity));
        }
    }
}
