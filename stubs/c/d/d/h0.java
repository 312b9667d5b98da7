// Stand-in for ironSource's SDK entry point, under the shrunk name the app imports (not served
// here). There is no network: a load gives a blank interstitial; a show reports it opened, shown
// and closed, or a show failure when nothing is loaded. Events are posted on the main looper,
// so a listener set just after the call still hears them.
package c.d.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.d.d.p1.c_2;
import c.d.d.s1.l;

public final class h0 {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static l listener;
    private static boolean loaded;

    private h0() {
    }

    /** Loads an interstitial; the listener hears j() when it is ready. */
    public static void h() {
        handler.post(() -> {
            if (loaded) return;
            loaded = true;
            if (listener != null) listener.j();
        });
    }

    /** Sets the interstitial listener. */
    public static void k(l interstitialListener) {
        listener = interstitialListener;
    }

    /** Shows the loaded interstitial: c() opened, o() shown, i() closed; else g(error). */
    public static void o() {
        final boolean ready = loaded;
        loaded = false;
        handler.post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.g(new c_2(509, "Show Fail - No ads to show"));
                return;
            }
            listener.c();
            listener.o();
            listener.i();
        });
    }

    /** Told when a screen goes to the background; this stand-in holds nothing to pause. */
    public static void b(Activity activity) {
    }
}
