/*
 * Wallpaper service that builds its rendering through LiveWallpaperEngine with a default
 * AndroidApplicationConfiguration. It publishes whether it is alive through the static isRunning
 * flag, which WallpaperIslami reads to choose between opening the live wallpaper chooser and only
 * confirming with a toast. Its other lifecycle calls go to the parent and are logged to standard
 * output.
 */
package com.dorlerel.edukasianakmuslim;

import android.content.Intent;
import android.content.res.Configuration;

import c.a.a.o.a.p;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class LiveWallpaperService extends p {
   /**
    * Static and process-wide: true between onCreate and onDestroy.
    */
   public static boolean isRunning = false;
   LiveWallpaperEngine engine;

   public static void logMessage(String tag, String message) {
      System.out.println(tag + "------" + message);
   }

   @Override
   public void onCreateApplication() {
      super.onCreateApplication();
      AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
      // Keeps the created engine in the engine field and hands it on together with a new config.
      initialize(engine = new LiveWallpaperEngine(), config);
   }

   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
   }

   public void onCreate() {
      super.onCreate();
      isRunning = true;
      logMessage("LiveWallpaperService", "onCreate");
   }

   public Engine onCreateEngine() {
      logMessage("LiveWallpaperService", "onCreateEngine");
      return super.onCreateEngine();
   }

   public void onDestroy() {
      super.onDestroy();
      isRunning = false;
      logMessage("LiveWallpaperService", "onDestroy");
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      logMessage("LiveWallpaperService", "onStartCommand");
      // START_STICKY asks the system to recreate the service after it is killed, without
      // redelivering the original intent.
      return START_STICKY;
   }
}
