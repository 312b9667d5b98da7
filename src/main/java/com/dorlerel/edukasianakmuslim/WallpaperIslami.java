/*
 * Full-screen viewer that steps through the images in WallpaperCatalog.assetPaths, starting at the
 * index passed in as the "position" extra, and lets the user make the live wallpaper service show
 * the current one. Next and previous taps go through navigateNextWithAd or navigatePrevWithAd,
 * which pick an ad network from remote config and show an interstitial first on every
 * adFrequency-th tap. The step itself then happens in that network's close or failure callback, or
 * at once when no ad is ready. goToNextWallpaper and goToPreviousWallpaper share the position
 * field, refresh both buttons and draw the image through loadWallpaper.
 */
package com.dorlerel.edukasianakmuslim;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import c.d.d.h0;
import c.d.d.s1.l;
import c.f.b.s;

import com.dorlerel.edukasianakmuslim.model.WallpaperAssetLoader;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kidoz.sdk.api.KidozInterstitial;
import com.kidoz.sdk.api.ui_views.interstitial.BaseInterstitial;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperIslami extends BaseActivity implements View.OnClickListener {



    Context appContext;
    /**
     * Asset path of the image last chosen with the set button; it is static so it outlives this
     * activity, and it starts at "bg1.png".
     */
    public static String currentWallpaper = "bg1.png";
    ImageView nextButton;
    ImageView prevButton;
    ImageView setWallButton;
    KenBurnsView kenBurnsView;
    /**
     * Index into wallpaperCatalog.assetPaths; its valid range is 0 to wallpaperCount - 1, and the
     * buttons are disabled at both ends of that range.
     */
    int position;

    /**
     * Copied from wallpaperCatalog.assetPaths.length during onCreate.
     */
    private int wallpaperCount;

    WallpaperAssetLoader wallpaperAssetLoader;
    WallpaperCatalog wallpaperCatalog = new WallpaperCatalog();
    
    /**
     * Created only when "kidoz" is the network chosen for preloading, and replaced by a fresh,
     * loading instance after each Kidoz close, no-offer or load failure; the Kidoz show methods
     * need it to be non-null.
     */
    private KidozInterstitial kidozAd;

    /**
     * Every message, whatever its what value, shows the centred success toast; onClick posts one
     * with a 1600 ms delay when the service is already running.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Toast toast = Toast
                    .makeText(WallpaperIslami.this,
                            getString(R.string.set_wallpaper_success), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    };

    /** Which way an admob ad's tap moves once the ad is closed or fails to show. */
    private boolean admobAdForNext;

    /**
     * Only records the direction and shows the ad; the step back itself runs in the
     * FullScreenContentCallback attached in loadAdmobInterstitial. With no ad loaded it steps back
     * right away.
     */
    private void showAdmobPrevAd() {
        if (interstitialAd != null) {
            admobAdForNext = false;
            interstitialAd.show(this);
        } else {
            goToPreviousWallpaper();
        }
    }

    /**
     * Calls h0.o and then registers a listener in which callbacks a, g and i each step back one
     * wallpaper; i and o also call h0.h.
     */
    private void showIronSourcePrevAd() {
        h0.o();
        h0.k(new l() {
            @Override
            public void a(c.d.d.p1.c_2 error) {
                goToPreviousWallpaper();
            }

            @Override
            public void c() {

            }

            @Override
            public void g(c.d.d.p1.c_2 error) {
                goToPreviousWallpaper();
            }

            @Override
            public void i() {
                goToPreviousWallpaper();
                h0.h();
            }

            @Override
            public void j() {
            }

            @Override
            public void k() {
            }

            @Override
            public void o() {
                h0.h();
            }
        });
    }

    /**
     * An ad that is not loaded yet is only requested on this tap, not shown. The listener is set
     * on the current instance after that call; close, no-offer and load-failure events each step
     * back and swap in a fresh instance through reloadKidozInterstitial.
     */
    private void showKidozPrevAd() {
        if (!kidozAd.isLoaded())  kidozAd.loadAd();
        else kidozAd.show();

        kidozAd.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onOpened() {
            }

            @Override
            public void onClosed() {
                goToPreviousWallpaper();
                reloadKidozInterstitial();
            }

            @Override
            public void onNoOffers() {
                goToPreviousWallpaper();
                reloadKidozInterstitial();
            }

            @Override
            public void onLoadFailed() {
                goToPreviousWallpaper();
                reloadKidozInterstitial();
            }
        });
    }

    /**
     * adCounter is shared with navigateNextWithAd and counts only taps that name one of the three
     * known networks. Example: with adFrequency 3, taps 3, 6 and 9 go through an ad and the rest
     * step back directly; a prev_network_21 value matching none of the three does nothing.
     */
    private void navigatePrevWithAd() {
        String network = remoteConfig.getString("prev_network_21");
        if (network.equals("admob")) {
            ++adCounter;
            if (adCounter % adFrequency == 0) {
                showAdmobPrevAd();
            } else {
                goToPreviousWallpaper();
            }
        } else if (network.equals("iron")) {
            ++adCounter;
            if (adCounter % adFrequency == 0) {
                showIronSourcePrevAd();
            } else {
                goToPreviousWallpaper();
            }
        } else if (network.equals("kidoz")) {
            ++adCounter;
            if (adCounter % adFrequency == 0) {
                showKidozPrevAd();
            } else {
                goToPreviousWallpaper();
            }

        }
    }

    /**
     * Example: with 10 wallpapers, position 9 dims the next button to half opacity and makes it
     * unclickable; any other position restores it.
     */
    private void updateNextButton() {
        if (position == wallpaperCount - 1) {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        } else {
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);
        }
    }

    /**
     * Same rule at the start of the list: position 0 disables the previous button.
     */
    private void updatePrevButton() {
        if (position == 0) {
            prevButton.setAlpha(0.5f);
            prevButton.setClickable(false);
        } else {
            prevButton.setAlpha(1f);
            prevButton.setClickable(true);
        }
    }

    /**
     * Moves first and refreshes both buttons before the range check, so they reflect the new
     * index; the image is loaded only while the index is still inside the catalog.
     */
    private void goToNextWallpaper() {
        position++;
        updateNextButton();
        updatePrevButton();
        if ((position >= 0) && (position < wallpaperCount)) {
            loadWallpaper();
        }
    }

    /**
     * Mirror of goToNextWallpaper, one step back.
     */
    private void goToPreviousWallpaper() {
        position--;
        updateNextButton();
        updatePrevButton();
        if ((position >= 0) && (position < wallpaperCount)) {
            loadWallpaper();
        }
    }

    /**
     * On load, stores the ad in the inherited interstitialAd and attaches the callback that
     * finishes the pending step. A dismissed ad also triggers the next load, while an ad that
     * failed to show does not. A failed load leaves interstitialAd null, so the show methods step
     * without an ad.
     */
    private void loadAdmobInterstitial() {
        // Load the interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd admobInterstitial) {
                        interstitialAd = admobInterstitial;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The interstitial ad has been dismissed.
                                interstitialAd = null;
                                // Finishes the step the ad interrupted, in the direction saved
                                // when the ad was shown.
                                if (admobAdForNext) goToNextWallpaper(); else goToPreviousWallpaper();
                                loadAdmobInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The interstitial ad failed to show.
                                interstitialAd = null;
                                if (admobAdForNext) goToNextWallpaper(); else goToPreviousWallpaper();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The interstitial ad failed to load.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Preloads for the network named by load_inter_21, which is read separately from
     * next_network_21 and prev_network_21 and so need not match them.
     */
    private void loadInterstitialAd() {
        String network = remoteConfig.getString("load_inter_21");
        if (network.equals("admob")) {
            loadAdmobInterstitial();
        } else if (network.equals("iron")) {
            h0.h();
        } else if (network.equals("kidoz")) {
            kidozAd = new KidozInterstitial(this, KidozInterstitial.AD_TYPE.INTERSTITIAL);
            kidozAd.loadAd();//preload Interstitial ad
        }
    }

    /**
     * Drops the used instance for a new one and starts its load, so the next Kidoz tap may find an
     * ad ready.
     */
    private void reloadKidozInterstitial() {
        kidozAd = new KidozInterstitial(this, KidozInterstitial.AD_TYPE.INTERSTITIAL);
        kidozAd.loadAd();
    }

    /**
     * Next-direction twin of showAdmobPrevAd: sets admobAdForNext to true before showing.
     */
    private void showAdmobNextAd() {
        if (interstitialAd != null) {
            admobAdForNext = true;
            interstitialAd.show(this);
        } else {
            goToNextWallpaper();
        }
    }

    /**
     * Next-direction twin of showIronSourcePrevAd, with the same callbacks stepping forward.
     */
    private void showIronSourceNextAd() {
        h0.o();
        h0.k(new l() {
            @Override
            public void a(c.d.d.p1.c_2 error) {
                goToNextWallpaper();
            }

            @Override
            public void c() {

            }

            @Override
            public void g(c.d.d.p1.c_2 error) {
                goToNextWallpaper();
            }

            @Override
            public void i() {
                goToNextWallpaper();
                h0.h();
            }

            @Override
            public void j() {
            }

            @Override
            public void k() {
            }

            @Override
            public void o() {
                h0.h();
            }
        });
    }

    /**
     * Next-direction twin of showKidozPrevAd, with the same events stepping forward.
     */
    private void showKidozNextAd() {
        if (!kidozAd.isLoaded())  kidozAd.loadAd();
        else kidozAd.show();

        kidozAd.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onOpened() {
            }

            @Override
            public void onClosed() {
                goToNextWallpaper();
                reloadKidozInterstitial();
            }

            @Override
            public void onNoOffers() {
                goToNextWallpaper();
                reloadKidozInterstitial();
            }

            @Override
            public void onLoadFailed() {
                goToNextWallpaper();
                reloadKidozInterstitial();
            }
        });
    }

    /**
     * Same cadence as navigatePrevWithAd on the shared adCounter, with the network read from
     * next_network_21.
     */
    private void navigateNextWithAd() {
        String network = remoteConfig.getString("next_network_21");
        if (network.equals("admob")) {
            ++adCounter;
            if (adCounter % adFrequency == 0) {
                showAdmobNextAd();
            } else {
                goToNextWallpaper();
            }
        } else if (network.equals("iron")) {
            ++adCounter;
            if (adCounter % adFrequency == 0) {
                showIronSourceNextAd();
            } else {
                goToNextWallpaper();
            }
        } else if (network.equals("kidoz")) {
            ++adCounter;
            if (adCounter % adFrequency == 0) {
                showKidozNextAd();
            } else {
                goToNextWallpaper();
            }

        }
    }

    /**
     * From Jelly Bean on, opens the system preview for the given wallpaper component in a new
     * task; older versions only get the generic live wallpaper chooser. Any exception from
     * startActivity, such as no activity handling the intent, is swallowed, so the tap then has no
     * visible effect.
     */
    public void setLiveWallpaper(Activity activity, String packageName, String className) {
        Intent intent;
        ComponentName componentName = new ComponentName(packageName, className);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        } else {
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Calls finish directly instead of super.onBackPressed; with the "iron" main network, h0.b
     * runs first.
     */
    @Override
    public void onBackPressed() {
        if (mainNetwork.equals("iron")) {
            h0.b(activity);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextBtn:
                navigateNextWithAd();
                break;
            case R.id.prevBtn:
                navigatePrevWithAd();
                break;
            case R.id.setwallBtn:
                // Stored before the running check, so the chosen path is updated in both branches.
                currentWallpaper = wallpaperCatalog.assetPaths[position];
                // When the service is already alive, the chooser is not opened again and the user
                // only sees the success toast after 1.6 s.
                if (LiveWallpaperService.isRunning) {
                    handler.sendEmptyMessageDelayed(0, 1600);
                    return;
                }

                // The class name is built from the application ID, so it matches
                // LiveWallpaperService only while the application ID equals this Java package.
                setLiveWallpaper(this, getPackageName(), getPackageName() + ".LiveWallpaperService");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layoutlagu);
        initAds();
        initRemoteConfig();

        appContext = getApplicationContext();
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with the "position" extra, as WallpaperMain does.
        position = extras.getInt("position");
        nextButton = findViewById(R.id.nextBtn);
        prevButton = findViewById(R.id.prevBtn);
        setWallButton = findViewById(R.id.setwallBtn);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        setWallButton.setOnClickListener(this);

        try {
            s.j(this);
            wallpaperAssetLoader.load();
        } catch (Exception e) {

            // Set before either button update, since both compare position against it.
            wallpaperCount = wallpaperCatalog.assetPaths.length;
            updateNextButton();
            updatePrevButton();

            kenBurnsView = findViewById(R.id.image);

            AssetManager assetManager = getAssets();
            InputStream inputStream = null;
            // Same asset read as loadWallpaper; an IOException returns early, which also skips
            // initBanner and loadInterstitialAd below.
            try {
                inputStream = assetManager.open(wallpaperCatalog.assetPaths[position]);
                Drawable drawable = Drawable.createFromStream(inputStream, null);
                kenBurnsView.setImageDrawable(drawable);
                inputStream.close();

            } catch (IOException ex) {
                return;
            }


            kenBurnsView.setTransitionListener(new KenBurnsView.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {

                }
            });
            initBanner();
            loadInterstitialAd();
            return;
        }
        // The screen is set up in the catch block; completing the try block is treated as an error.
        throw null;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The immersive flags are reapplied on every resume so the bars stay hidden after coming back
     * to this screen; IMMERSIVE_STICKY lets a swipe reveal them briefly without leaving the mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Shows the asset at position in kenBurnsView. An asset that cannot be opened leaves the
     * previous image in place and skips the transition listener, and callers keep position in
     * range before calling.
     */
    public void loadWallpaper() {
        kenBurnsView = findViewById(R.id.image);
        InputStream inputStream;
        AssetManager assetManager = getAssets();
        try {
            inputStream = assetManager.open(wallpaperCatalog.assetPaths[position]);
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            kenBurnsView.setImageDrawable(drawable);
            inputStream.close();
        } catch (IOException e) {
            return;
        }

        kenBurnsView.setTransitionListener(new KenBurnsView.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {

            }
        });

    }
}
