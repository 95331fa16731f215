// Stand-in for RecordManager's sound-level listener (the silent stand-in recorder never reports
// a level).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
