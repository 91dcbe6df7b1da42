/*
 * Decodes a byte array holding encoded image data, such as PNG bytes, into a Bitmap with
 * BitmapFactory.
 */
package com.syvatro.malayalamrecipe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

    // convert from byte array to bitmap
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
