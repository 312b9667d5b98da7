/*
 * Keeps one app-open ad loaded and shows it whenever the whole app process comes to the
 * foreground. The constructor registers the instance for per-activity callbacks, which track the
 * activity the ad is shown over. It also registers it as an observer of the process lifecycle,
 * whose ON_START reaches onStart through AppOpenManager_LifecycleAdapter. loadAd fills appOpenAd
 * and stamps loadTime, and isAdAvailable treats an ad older than four hours as unusable.
 * showAdIfAvailable shows the ad over currentActivity or otherwise asks for a new one, and a
 * dismissed ad is cleared and reloaded at once, so load, show, clear, load repeats.
 */
package com.dorlerel.edukasianakmuslim;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private final MyApplication application;
    private AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by every AppOpenManager instance; it is set only once the SDK
     * reports the ad on screen and cleared on dismissal, which keeps a second show from starting
     * while one is up.
     */
    private static boolean showingAd = false;

    /**
     * Set by the most recent start or resume, and cleared by the destroy of any activity, not only
     * the one stored here.
     */
    private Activity currentActivity;


    /**
     * Milliseconds since the epoch at the last successful load; it is 0 until then, which does not
     * matter because appOpenAd is also null until then.
     */
    private long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: an ad loaded three hours ago gives a difference of 10,800,000 ms, which is below 4
     * × 3,600,000 = 14,400,000, so it still counts as fresh.
     */
    private boolean wasLoadedWithinHours(long numHours) {
        long getUtcNowMillis = new Date().getTime();
        long dateDifference = getUtcNowMillis - this.loadTime;
        long numMilliSecondsPerHour = 3600000 * numHours;
        return dateDifference < numMilliSecondsPerHour;
    }

    /**
     * Does nothing while a fresh ad is held; otherwise it issues a new request, and a failed load
     * leaves appOpenAd as it was, so the next showAdIfAvailable asks again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        AppOpenManager.this.loadTime = new Date().getTime();
                    }

                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(this.application, BaseActivity.appOpenAdUnitId, request, 1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return this.appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * The only path that displays the ad. When an ad is already up or none is fresh, it falls
     * through to loadAd, which is itself a no-op while a fresh ad is still held, as happens during
     * a show.
     */
    public void showAdIfAvailable() {
        if (!showingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    // Clearing before loadAd matters: with the old ad still set and still fresh,
                    // loadAd would return without requesting a new one.
                    AppOpenManager.this.appOpenAd = null;
                    AppOpenManager.showingAd = false;
                    AppOpenManager.this.loadAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                public void onAdShowedFullScreenContent() {
                    AppOpenManager.showingAd = true;
                }
            };
            this.appOpenAd.show(this.currentActivity, fullScreenContentCallback);
        }else{
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }

    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    /**
     * Fires on the process-wide ON_START, that is when the app returns to the foreground, not on
     * each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");


    }
}
