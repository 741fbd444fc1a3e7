/*
 * Decodes an image file into a downscaled Bitmap to save memory.
 */
package com.meldelio.picture.videos.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

abstract public class BitmapHelper {

    public static Bitmap decodeBitmapFromFile(
            String rutaFoto, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(rutaFoto, options);
        // The sample size is fixed at 8, so each side is divided by 8: a 4000x3000 photo decodes
        // as 500x375.
        options.inSampleSize = 8;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(rutaFoto, options);
    }

    /**
     * Doubles sample while both halved sides, divided by it, stay above the request. For 4000x3000
     * with 500x500 requested: 1 becomes 2, 2 becomes 4, then 2000/4 = 500 is not above 500, so it
     * returns 4.
     */
    private static int calculateSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int sample = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / sample > reqHeight && halfWidth / sample > reqWidth) {
                sample *= 2;
            }
        }
        return sample;
    }
}
