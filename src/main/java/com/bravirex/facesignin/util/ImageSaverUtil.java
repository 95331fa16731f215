/*
 * Copies a file into the shared image or video collection through the content resolver. It inserts
 * a row named after the file, streams the bytes into it, and removes the row again if anything
 * fails.
 */
package com.bravirex.facesignin.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Publishes a downloaded file in the gallery: kind 0 is an image, anything else a video.
 */
public class ImageSaverUtil {
    public static void saver(Context context, File file, int kind) {
        boolean image = kind == 0;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, image ? "image/jpeg" : "video/mp4");
        Uri collection = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(collection, values);
            // When no row can be made the method ends here, without copying and without reporting.
            if (uri == null) {
                return;
            }
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the half-written row so no empty entry stays in the gallery; uri is still
            // null when insert itself threw.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
    }
}
