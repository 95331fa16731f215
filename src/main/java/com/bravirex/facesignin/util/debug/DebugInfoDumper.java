package com.bravirex.facesignin.util.debug;

import android.os.Environment;

/**
 * Where debugging output of the face engine and native crash dumps are written.
 */
public class DebugInfoDumper {
    public static final String CRASH_LOG_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcfacedemo/crashLog";
}
