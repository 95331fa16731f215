/*
 * Decodes an image file and turns it upright by the rotation its EXIF orientation tag records; the
 * LocalMedia form only takes the picked item's path.
 */
package com.bravirex.facesignin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Reads a picked photo upright, following its EXIF orientation.
 */
public class LocalMediaUtil {
    public static Bitmap getCorrectlyOrientedImage(LocalMedia media) {
        return getCorrectlyOrientedImage(new File(media.getPath()));
    }

    public static Bitmap getCorrectlyOrientedImage(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Returns null when the file cannot be decoded; no EXIF is read then.
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled; any other tag value, flips included, or
            // an unreadable tag leaves degrees at 0 and the bitmap as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
