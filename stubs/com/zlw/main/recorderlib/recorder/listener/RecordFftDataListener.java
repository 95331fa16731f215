// Stand-in for RecordManager's FFT listener (the silent stand-in recorder never reports FFT data).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
