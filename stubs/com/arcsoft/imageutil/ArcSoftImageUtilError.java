// Stand-in for the ArcSoft image util's error codes. The app maps a code back to its name by
// reflection over every final field, so every field here must stay public static final int.
package com.arcsoft.imageutil;

public final class ArcSoftImageUtilError {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NULL_PARAMS = 0x30001;
    public static final int CODE_INVALID_FORMAT = 0x30002;
    public static final int CODE_INVALID_SIZE = 0x30003;
    public static final int CODE_UNSUPPORTED_OPERATION = 0x30004;
    public static final int CODE_DATA_LENGTH_MISMATCH = 0x30005;

    private ArcSoftImageUtilError() {
    }
}
