// Stand-in for Google Mobile Ads' interstitial (not served here); see FullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd extends FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // The activity is ignored here, while the real SDK displays over it.
        showWith(callback);
    }
}
