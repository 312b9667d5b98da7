package com.dorlerel.edukasianakmuslim.model;

import android.graphics.Bitmap;

/**
 * One grid cell: a picture and its caption.
 */
public class Item {
    Bitmap image;
    String title;

    public Item(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
