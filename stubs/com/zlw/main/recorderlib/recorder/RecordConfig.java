// Stand-in for RecordManager's RecordConfig: holds the output format choices.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {
        MP3, WAV, PCM
    }
}
