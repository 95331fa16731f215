// Stand-in for RecordManager (zlw recorderlib). The microphone is a device, so this recorder
// records silence: start() notes the time; stop() writes a valid audio file of silence lasting
// the elapsed time into the directory set by changeRecordDir (created if needed), named by
// timestamp with the format's extension (MP3: MPEG-1 Layer III 48 kHz mono 32 kbit/s frames with
// all-zero side info and main data; WAV: 16 kHz mono 16-bit; PCM: the raw 16-bit samples), then
// calls the result listener once on the main thread with that file. Listeners are replaced by
// each set*Listener call; state changes go to the state listener on the main thread.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private static final int MP3_FRAME_BYTES = 96;   // 144 * 32000 / 48000
    private static final int MP3_FRAME_MS = 24;      // 1152 samples at 48 kHz
    private static final int PCM_RATE = 16000;

    private Application application;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftDataListener;
    private boolean recording;
    private long startMillis;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** May be called again; keeps the latest application (used for a default directory). */
    public synchronized void init(Application application, boolean showLog) {
        // showLog is ignored here; in recorderlib it turns the library's logging on or off.
        this.application = application;
    }

    public synchronized void changeFormat(RecordConfig.RecordFormat format) {
        if (format != null) this.format = format;
    }

    public synchronized void changeRecordDir(String dir) {
        this.recordDir = dir;
    }

    public synchronized void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public synchronized void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public synchronized void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public synchronized void setRecordFftDataListener(RecordFftDataListener listener) {
        this.fftDataListener = listener;
    }

    public void start() {
        RecordStateListener l;
        synchronized (this) {
            if (recording) return;
            recording = true;
            startMillis = System.currentTimeMillis();
            l = stateListener;
        }
        postState(l, RecordHelper.RecordState.RECORDING);
    }

    public void stop() {
        long elapsed;
        RecordConfig.RecordFormat fmt;
        File dir;
        RecordStateListener sl;
        RecordResultListener rl;
        synchronized (this) {
            if (!recording) return;
            recording = false;
            elapsed = Math.max(0L, System.currentTimeMillis() - startMillis);
            fmt = format;
            // Without changeRecordDir the file goes to the app's cache directory, or to
            // java.io.tmpdir before init; recorderlib instead defaults to a Record folder on
            // external storage.
            dir = recordDir != null ? new File(recordDir)
                    : application != null ? application.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            sl = stateListener;
            rl = resultListener;
        }
        postState(sl, RecordHelper.RecordState.STOP);
        final File file;
        try {
            if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("cannot create directory " + dir);
            }
            String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                    + extension(fmt);
            file = new File(dir, name);
            // The file is written on the thread that called stop(), so stop() blocks until it is
            // done; recorderlib writes the recording on its own background thread.
            writeSilence(file, fmt, elapsed);
        } catch (IOException e) {
            final String msg = "record failed: " + e.getMessage();
            if (sl != null) post(() -> sl.onError(msg));
            postState(sl, RecordHelper.RecordState.IDLE);
            return;
        }
        postState(sl, RecordHelper.RecordState.FINISH);
        if (rl != null) post(() -> rl.onResult(file));
    }

    private static String extension(RecordConfig.RecordFormat fmt) {
        switch (fmt) {
            case MP3: return ".mp3";
            case PCM: return ".pcm";
            default: return ".wav";
        }
    }

    private static void writeSilence(File file, RecordConfig.RecordFormat fmt, long millis) throws IOException {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (fmt == RecordConfig.RecordFormat.MP3) {
                long frames = Math.max(1L, (millis + MP3_FRAME_MS / 2) / MP3_FRAME_MS);
                byte[] frame = new byte[MP3_FRAME_BYTES];
                // sync, MPEG-1, Layer III, no CRC | 32 kbit/s, 48 kHz, no padding | mono
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xFB;
                frame[2] = (byte) 0x14;
                frame[3] = (byte) 0xC0;
                for (long i = 0; i < frames; i++) out.write(frame);
                return;
            }
            long dataBytes = PCM_RATE * 2L * millis / 1000L;
            if (fmt == RecordConfig.RecordFormat.WAV) {
                out.write(ascii("RIFF"));
                writeIntLE(out, (int) (36 + dataBytes));
                out.write(ascii("WAVEfmt "));
                writeIntLE(out, 16);
                writeShortLE(out, 1);            // PCM
                writeShortLE(out, 1);            // mono
                writeIntLE(out, PCM_RATE);
                writeIntLE(out, PCM_RATE * 2);   // byte rate
                writeShortLE(out, 2);            // block align
                writeShortLE(out, 16);           // bits per sample
                out.write(ascii("data"));
                writeIntLE(out, (int) dataBytes);
            }
            byte[] zeros = new byte[8192];
            for (long left = dataBytes; left > 0; left -= zeros.length) {
                out.write(zeros, 0, (int) Math.min(zeros.length, left));
            }
        }
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static void writeIntLE(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void writeShortLE(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >>> 8);
    }

    private static void postState(RecordStateListener l, RecordHelper.RecordState state) {
        if (l != null) post(() -> l.onStateChange(state));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
