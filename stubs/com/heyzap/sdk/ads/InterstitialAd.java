// Stand-in for Heyzap's interstitial (not served here). There is no network: a fetch gives a
// blank ad, available once the main looper has run; displaying it uses it up.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static boolean available;

    private InterstitialAd() {
    }

    public static void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> available = true);
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void display(Activity activity) {
        available = false;
    }
}
