// Part of the Google Mobile Ads stand-in (not served here): what its full-screen ads share.
// There is no network, so a load gives a blank ad at once; showing it reports it shown, then
// dismissed. Each callback is posted on the main looper, as the SDK calls back later.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private boolean shown;

    protected static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** An ad shows once; a second show fails, as with the real SDK. */
    protected void showWith(FullScreenContentCallback callback) {
        if (shown) {
            post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown.")));
            return;
        }
        shown = true;
        post(callback::onAdShowedFullScreenContent);
        post(callback::onAdDismissedFullScreenContent);
    }
}
