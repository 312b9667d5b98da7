package com.dorlerel.edukasianakmuslim.model;

/**
 * Loader for the wallpaper assets. WallpaperIslami declares one but never assigns it, and sets the
 * screen up itself when its load() call fails.
 */
public class WallpaperAssetLoader {

    public void load() {
    }
}
