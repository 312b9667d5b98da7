/*
 * Tests the wallpaper gallery and viewer: the grid opening the viewer at a position, arrow
 * stepping and dimming, setting the wallpaper with and without the service running, and
 * interstitials shown on every Nth tap. Remote values are put into
 * FirebaseRemoteConfig.serverValues before a screen launches.
 */
package com.dorlerel.edukasianakmuslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperTest extends AppTest {

    /**
     * serverValues is static, so without this one test's remote values would carry into the next.
     */
    @After
    public void forgetRemoteValues() {
        FirebaseRemoteConfig.serverValues.clear();
    }

    /**
     * Positions are zero-based: viewer(2) shows bg3.png, the third entry of WallpaperCatalog.
     */
    static WallpaperIslami viewer(int position) {
        return launch(WallpaperIslami.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperIslami.class).putExtra("position", position));
    }

    /**
     * Bitmap.sameAs needs equal size, configuration and pixels, so this compares what is shown
     * with a fresh decode of the asset file.
     */
    static boolean showsAsset(WallpaperIslami viewer, String asset) throws IOException {
        ImageView image = viewer.findViewById(R.id.image);
        try (InputStream in = viewer.getAssets().open(asset)) {
            return ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void galleryOpensTheTappedWallpaperAfterAnInterstitial() {
        WallpaperMain gallery = launch(WallpaperMain.class);
        GridView grid = gallery.findViewById(R.id.gridView);
        // Ten cells, one per asset path in WallpaperCatalog.
        assertEquals(10, grid.getAdapter().getCount());
        InterstitialAd loaded = gallery.interstitialAd;
        assertNotNull(loaded);
        // Taps the third cell, so the viewer intent must carry position 2.
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WallpaperIslami.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
        // After one frame the ad shown for the tap must have been swapped for a newly loaded one.
        idle(FRAME_MILLIS);
        assertNotSame("the shown interstitial is replaced", loaded, gallery.interstitialAd);
        assertNotNull(gallery.interstitialAd);
    }

    @Test
    public void viewerShowsMovesAndSetsTheWallpaper() throws IOException {
        WallpaperIslami viewer = viewer(2);
        assertTrue(showsAsset(viewer, "bg3.png"));
        tap(viewer, R.id.nextBtn);
        assertTrue(showsAsset(viewer, "bg4.png"));
        tap(viewer, R.id.prevBtn);
        assertTrue(showsAsset(viewer, "bg3.png"));
        // The static currentWallpaper takes the asset name. With no service running, the system's
        // live-wallpaper chooser is asked for, naming LiveWallpaperService.
        tap(viewer, R.id.setwallBtn);
        assertEquals("bg3.png", WallpaperIslami.currentWallpaper);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(viewer, LiveWallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void arrowsDimAtTheEnds() throws IOException {
        // Position 9 is the last asset, bg10.png, so the forward arrow starts dimmed at half
        // alpha.
        WallpaperIslami viewer = viewer(9);
        View next = viewer.findViewById(R.id.nextBtn);
        assertEquals(0.5f, next.getAlpha(), 0f);
        tap(viewer, R.id.nextBtn);
        // Setting bg10.png proves that the tap on the dimmed arrow did not move past the end.
        tap(viewer, R.id.setwallBtn);
        assertEquals("bg10.png", WallpaperIslami.currentWallpaper);
        tap(viewer, R.id.prevBtn);
        assertEquals(1f, next.getAlpha(), 0f);
        assertTrue(next.isClickable());
        tap(viewer, R.id.nextBtn);
        assertEquals(0.5f, next.getAlpha(), 0f);
        assertTrue(showsAsset(viewer, "bg10.png"));

        viewer = viewer(0);
        View prev = viewer.findViewById(R.id.prevBtn);
        assertEquals(0.5f, prev.getAlpha(), 0f);
        // At position 0 the back arrow is dimmed and unclickable, so tap() skips performClick on
        // it.
        assertFalse(prev.isClickable());
        tap(viewer, R.id.prevBtn);
        tap(viewer, R.id.nextBtn);
        assertTrue(showsAsset(viewer, "bg2.png"));
    }

    @Test
    public void everyNthTapGoesThroughTheNetworkThatRemoteConfigNames() throws IOException {
        // network, remote ad_frequency (none, or 0, means every 3rd tap), the tap that shows the ad
        Object[][] cases = {{"admob", null, 3}, {"iron", "2", 2}, {"kidoz", "0", 3}};
        for (Object[] each : cases) {
            String network = (String) each[0];
            // Both keys get the same network, so the case holds whichever of them the screen
            // reads.
            FirebaseRemoteConfig.serverValues.put("load_inter_21", network);
            FirebaseRemoteConfig.serverValues.put("next_network_21", network);
            if (each[1] != null) FirebaseRemoteConfig.serverValues.put("ad_frequency", (String) each[1]);
            WallpaperIslami viewer = viewer(0);
            int adTap = (int) each[2];
            // For example, with admob and adTap 3, two plain taps bring bg1 to bg3. Each tap idles
            // a frame.
            for (int tap = 1; tap < adTap; tap++) tap(viewer, R.id.nextBtn);
            InterstitialAd admobAd = viewer.interstitialAd;
            // Clicked without idling, so the next line sees the screen before the ad's callbacks
            // run. The image still shows bg3, and bg4 follows only after a frame. With iron and
            // adTap 2, that is bg2, then bg3.
            viewer.findViewById(R.id.nextBtn).performClick();
            assertTrue(network, showsAsset(viewer, "bg" + adTap + ".png"));
            idle(FRAME_MILLIS);
            if (network.equals("admob")) {
                assertNotNull(admobAd);
                // For AdMob, the ad shown on this tap must be replaced by a new load.
                assertNotSame(network, admobAd, viewer.interstitialAd);
            }
            assertTrue(network, showsAsset(viewer, "bg" + (adTap + 1) + ".png"));
            // Cleared per case, so a case whose frequency is null really has none.
            FirebaseRemoteConfig.serverValues.clear();
        }
    }

    @Test
    public void settingWhileTheServiceRunsOnlyConfirms() {
        // Created first, so LiveWallpaperService.isRunning is true when the viewer sets the
        // wallpaper.
        ServiceController<LiveWallpaperService> service = Robolectric.buildService(LiveWallpaperService.class).create();
        WallpaperIslami viewer = viewer(4);
        tap(viewer, R.id.setwallBtn);
        assertEquals("bg5.png", WallpaperIslami.currentWallpaper);
        // No chooser is opened while the service runs.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        // The confirmation is delayed: no toast by 1500 ms, but one by 1600 ms.
        idle(1500);
        assertNull(ShadowToast.getLatestToast());
        idle(100);
        assertEquals(viewer.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        // Destroying the service resets isRunning for the tests that follow.
        service.destroy();
    }
}
