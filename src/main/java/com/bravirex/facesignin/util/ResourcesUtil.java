package com.bravirex.facesignin.util;

import android.content.Context;

import com.bravirex.facesignin.R;

/**
 * Finds a drawable by its name (menu icons come from the server as names such as menu_icon_2).
 */
public class ResourcesUtil {
    public static int getDrawable(Context context, String name) {
        int id = StrUtil.isEmpty(name) ? 0
                : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.menu_icon_default;
    }
}
