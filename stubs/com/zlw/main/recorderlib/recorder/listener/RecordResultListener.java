// Stand-in for RecordManager's result listener: the finished recording, once per stop(), on the
// main thread.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
