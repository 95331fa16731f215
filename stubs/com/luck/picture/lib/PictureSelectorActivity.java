// Stand-in for PictureSelector's gallery screen. It shows nothing: in onCreate it takes the newest
// files of the picker folder new File(getExternalFilesDir(null), "picker") (created on demand;
// getFilesDir() stands in when there is no external storage),
// images only (jpg/jpeg/png/webp/gif) for ofImage, mp4 videos too for ofAll, at most the
// requested number, returns RESULT_OK with their paths and MIME types (read by
// PictureSelector.obtainMultipleResult), or RESULT_CANCELED when fewer than the minimum exist,
// and finishes.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME = "com.luck.picture.lib.mime";
    static final String EXTRA_MAX = "com.luck.picture.lib.max";
    static final String EXTRA_MIN = "com.luck.picture.lib.min";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int mime = in.getIntExtra(EXTRA_MIME, PictureMimeType.ofImage());
        int max = in.getIntExtra(EXTRA_MAX, 9);
        int min = in.getIntExtra(EXTRA_MIN, 1);

        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), "picker");
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files == null) files = new File[0];
        // newest first; equal times by name for a stable order
        Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));

        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        for (File f : files) {
            if (paths.size() >= max) break;
            String type = f.isFile() ? mimeOf(f.getName(), mime == PictureMimeType.ofAll()) : null;
            if (type == null) continue;
            paths.add(f.getAbsolutePath());
            types.add(type);
        }
        if (paths.isEmpty() || paths.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent()
                    .putStringArrayListExtra(PictureSelector.EXTRA_PATHS, paths)
                    .putStringArrayListExtra(PictureSelector.EXTRA_TYPES, types);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static String mimeOf(String name, boolean videosToo) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (videosToo && n.endsWith(".mp4")) return "video/mp4";
        return null;
    }
}
