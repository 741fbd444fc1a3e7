package com.meldelio.picture.videos.utils;

import android.graphics.Bitmap;

/**
 * One tile of the gallery grid: a file or a folder, with its thumbnail (may be null).
 */
public class GridViewItem {

    private String path;
    private boolean isDirectory;
    private Bitmap image;

    public GridViewItem(String path, boolean isDirectory, Bitmap image) {
        this.path = path;
        this.isDirectory = isDirectory;
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public Bitmap getImage() {
        return image;
    }
}
