// Stand-in for RecordManager's RecordHelper: holds the recorder states reported to
// RecordStateListener.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
