/*
 * Base for screens that show ads. initRemoteConfig reads main_network and ad_frequency into
 * fields. initBanner, initInterstitial and showInterstitial then branch on mainNetwork: "admob"
 * uses AdMob directly, "iron" calls h0, and any other value does nothing. initRemoteConfig must
 * run before those three, since each dereferences mainNetwork. An AdMob interstitial stays in
 * interstitialAd from its load until it is dismissed.
 */
package com.dorlerel.edukasianakmuslim;

import android.app.Activity;
import android.widget.LinearLayout;

import c.d.d.h0;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Ads and remote config shared by the wallpaper screens. main_network in remote config picks the
 * banner and interstitial network: "admob" or "iron".
 */
public class BaseActivity extends Activity {
    public static String appOpenAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    Activity activity;
    String mainNetwork;
    FirebaseRemoteConfig remoteConfig;
    int adCounter = 0;
    /** Every adFrequency-th wallpaper tap goes through an ad. */
    int adFrequency = 3;
    InterstitialAd interstitialAd;
    String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    public void initAds() {
        activity = this;
    }

    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate();
        mainNetwork = remoteConfig.getString("main_network");
        // It divides the tap counter, so it is never 0.
        long frequency = remoteConfig.getLong("ad_frequency");
        // Only a positive remote value is used. For example, 2 gives every 2nd tap, while 0 or a
        // negative value falls back to 3.
        adFrequency = frequency > 0 ? (int) frequency : 3;
    }

    public void initBanner() {
        if (mainNetwork.equals("admob")) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            LinearLayout container = findViewById(R.id.banner_container);
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void initInterstitial() {
        if (mainNetwork.equals("admob")) {
            // Loading is asynchronous, so interstitialAd changes only when onAdLoaded runs. No
            // failure callback is overridden, so a failed load leaves the field as it was.
            InterstitialAd.load(this, interstitialAdUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            // A shown ad is used up; the next one is loaded for the next turn.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Cleared before the reload, so showInterstitial skips the
                                    // spent ad until its successor arrives.
                                    interstitialAd = null;
                                    initInterstitial();
                                }
                            });
                        }
                    });
        } else if (mainNetwork.equals("iron")) {
            h0.h();
        }
    }

    public void showInterstitial() {
        if (mainNetwork.equals("admob")) {
            // With no ad loaded yet, or with a replacement still loading after a dismissal, the
            // call shows nothing.
            if (interstitialAd != null) interstitialAd.show(this);
        } else if (mainNetwork.equals("iron")) {
            h0.o();
        }
    }
}
