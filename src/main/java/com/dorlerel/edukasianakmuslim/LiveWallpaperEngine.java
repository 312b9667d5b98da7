package com.dorlerel.edukasianakmuslim;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the wallpaper asset that WallpaperIslami.currentWallpaper names over the whole screen,
 * and loads the new one when the user picks another while the service runs.
 */
public class LiveWallpaperEngine extends ApplicationAdapter {
   SpriteBatch batch;
   Texture texture;
   String shownWallpaper;

   @Override
   public void create() {
      batch = new SpriteBatch();
   }

   @Override
   public void render() {
      if (!WallpaperIslami.currentWallpaper.equals(shownWallpaper)) {
         if (texture != null) texture.dispose();
         shownWallpaper = WallpaperIslami.currentWallpaper;
         texture = new Texture(Gdx.files.internal(shownWallpaper));
      }
      batch.begin();
      batch.draw(texture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      batch.end();
   }

   @Override
   public void dispose() {
      batch.dispose();
      if (texture != null) texture.dispose();
   }
}
