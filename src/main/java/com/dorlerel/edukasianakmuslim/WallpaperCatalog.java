package com.dorlerel.edukasianakmuslim;

/**
 * The wallpaper assets, in the order of WallpaperMain's grid.
 */
public class WallpaperCatalog {
    public String[] assetPaths = {"bg1.png", "bg2.png", "bg3.png", "bg4.png", "bg5.png",
            "bg6.png", "bg7.png", "bg8.png", "bg9.png", "bg10.png"};
}
