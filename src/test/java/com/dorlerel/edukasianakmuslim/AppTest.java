package com.dorlerel.edukasianakmuslim;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each test runs as a fresh process of the app, with the host's setup that Start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Every player the app creates, in order. */
    protected final List<MediaPlayer> players = new ArrayList<>();
    /** A display frame: what posted work waits for once a view has changed. */
    protected static final long FRAME_MILLIS = Start.FRAME_MILLIS;

    @Before
    public void startProcess() throws Exception {
        // Robolectric keeps lifecycle-process's singletons between tests; a new process has them new.
        Object owner = ProcessLifecycleOwner.get();
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        Field initialized = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        Start.setUpHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void endProcess() {
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        registry.removeObserver(((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Opens the screen and lets its first frame draw. */
    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(FRAME_MILLIS);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger's tap on the view, which must be on screen; one that is not clickable ignores it. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not on screen: " + view, view.isShown());
        if (view.isClickable()) view.performClick();
        idle(FRAME_MILLIS);
    }

    /** The raw clips of the players created so far, in order. */
    protected List<Integer> clips() {
        List<Integer> clips = new ArrayList<>();
        for (MediaPlayer player : players) clips.add(shadowOf(player).getSourceResId());
        return clips;
    }

    /** Whether the view shows the drawable: the same pixels. */
    protected static boolean shows(ImageView view, int drawable) {
        Bitmap expected = ((BitmapDrawable) view.getContext().getDrawable(drawable)).getBitmap();
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    /** The screen that the activity asked to open, if any. */
    protected static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
