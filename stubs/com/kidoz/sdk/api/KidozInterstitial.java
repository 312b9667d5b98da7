// Stand-in for Kidoz's interstitial (not served here). There is no network: a load gives a blank
// ad and reports it ready; a show reports it opened, then closed. Events are posted on the main
// looper, so a listener set just after the call still hears them.
package com.kidoz.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kidoz.sdk.api.ui_views.interstitial.BaseInterstitial;

public class KidozInterstitial extends BaseInterstitial {

    public enum AD_TYPE {
        INTERSTITIAL
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IOnInterstitialEventListener listener;
    private boolean loaded;

    public KidozInterstitial(Activity activity, AD_TYPE adType) {
    }

    public void setOnInterstitialEventListener(IOnInterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) listener.onReady();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onOpened();
            listener.onClosed();
        });
    }
}
