/*
 * Checks that LiveWallpaperService reports itself running while alive, draws the asset named by
 * WallpaperIslami.currentWallpaper, and switches textures when that name changes.
 */
package com.dorlerel.edukasianakmuslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.graphics.glutils.FileTextureData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class LiveWallpaperTest extends AppTest {

    /**
     * Reads the file name behind the engine's current texture, so the check needs no pixels.
     */
    static String drawn(LiveWallpaperService service) {
        return ((FileTextureData) service.engine.texture.getTextureData()).getFileHandle().name();
    }

    @Test
    public void drawsTheChosenWallpaperAndFollowsANewChoice() {
        WallpaperIslami.currentWallpaper = "bg2.png";
        ServiceController<LiveWallpaperService> controller = Robolectric.buildService(LiveWallpaperService.class).create();
        assertTrue(LiveWallpaperService.isRunning);
        WallpaperService.Engine engine = controller.get().onCreateEngine();
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 90, 160);
        engine.onVisibilityChanged(true);
        // Lets render frames run, and the first frame loads the texture.
        idle(100);
        assertEquals("bg2.png", drawn(controller.get()));
        assertEquals(90, controller.get().engine.texture.getWidth());

        // The service is not told about the change; the engine's next render compares names and
        // reloads.
        WallpaperIslami.currentWallpaper = "bg7.png";
        idle(100);
        assertEquals("bg7.png", drawn(controller.get()));
        controller.destroy();
        assertFalse(LiveWallpaperService.isRunning);
    }
}
