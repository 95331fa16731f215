// Stand-in for the ArcSoft face SDK's FaceEngine (compile surface for now). Activation is a licence
// check against ArcSoft's service and this stand-in holds no licence: it is never activated, so
// getActiveFileInfo reports MERR_ASF_NOT_ACTIVATED.
package com.arcsoft.face;

import android.content.Context;

public class FaceEngine {
    public static int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }
}
