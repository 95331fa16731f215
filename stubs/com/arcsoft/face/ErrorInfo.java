// Stand-in for the ArcSoft face SDK's ErrorInfo: error codes only. The app maps a code back to
// its name by reflection over every final field, so every field here must stay
// public static final int (and no other field may be final).
package com.arcsoft.face;

public final class ErrorInfo {
    public static final int MOK = 0;
    public static final int MERR_UNKNOWN = 1;
    public static final int MERR_INVALID_PARAM = 2;
    public static final int MERR_UNSUPPORTED = 3;
    public static final int MERR_NO_MEMORY = 4;
    public static final int MERR_BAD_STATE = 5;
    public static final int MERR_FILE_NOT_EXIST = 6;
    public static final int MERR_ASF_NOT_ACTIVATED = 0x16001;
    public static final int MERR_ASF_ACTIVATION_FAIL = 0x16002;
    public static final int MERR_ASF_EXPIRED = 0x16003;

    private ErrorInfo() {
    }
}
