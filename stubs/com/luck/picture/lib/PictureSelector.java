// Stand-in for PictureSelector's entry point. No gallery UI: openGallery(...).forResult(code)
// starts PictureSelectorActivity, which returns the newest files of the picker folder
// new File(context.getExternalFilesDir(null), "picker") (created on demand; put the files to
// "pick" there). openExternalPreview starts PicturePreviewActivity on the given list.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String EXTRA_PATHS = "com.luck.picture.lib.paths";
    static final String EXTRA_TYPES = "com.luck.picture.lib.types";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The style only themes the real gallery; nothing to theme here. */
    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    /** mimeType: PictureMimeType.ofImage() or ofAll(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia m : medias) paths.add(m == null ? null : m.getPath());
        }
        Intent intent = new Intent(activity, PicturePreviewActivity.class)
                .putStringArrayListExtra(EXTRA_PATHS, paths)
                .putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /** The items PictureSelectorActivity returned; a new mutable list (empty without data). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_PATHS);
        ArrayList<String> types = data.getStringArrayListExtra(EXTRA_TYPES);
        if (paths == null) return result;
        for (int i = 0; i < paths.size(); i++) {
            String type = types != null && i < types.size() ? types.get(i) : "";
            int kind = type != null && type.startsWith("video") ? 2 : 1;
            result.add(new LocalMedia(paths.get(i), 0, kind, type));
        }
        return result;
    }
}
