package com.bravirex.facesignin.util;

import android.app.Activity;

import com.bravirex.facesignin.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen helpers: the theme, the picture picker and the picture preview.
 */
public class Utils {

    /** Applies the app theme; called before the activity's views are made. */
    public static void initTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    /** A picker of images; callers add the selection limits and start it. */
    public static PictureSelectionModel getPictureSelector(Activity activity) {
        return PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
    }

    /** A picker of images and videos. */
    public static PictureSelectionModel getPictureAndVideoSelector(Activity activity) {
        return PictureSelector.create(activity).openGallery(PictureMimeType.ofAll());
    }

    /** Shows one picture (a URL or file:// path) full screen. */
    public static void previewPicture(Activity activity, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        previewPicture(activity, url, urls);
    }

    /** Shows the pictures full screen, starting at current. */
    public static void previewPicture(Activity activity, String current, List<String> urls) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            medias.add(new LocalMedia(url, 0, 0, ""));
        }
        PictureSelector.create(activity).themeStyle(R.style.XUIPictureStyle)
                .openExternalPreview(Math.max(0, urls.indexOf(current)), medias);
    }
}
