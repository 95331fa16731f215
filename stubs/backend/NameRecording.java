// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The recording of a student's name, which the kiosk plays when the student signs in. No speech
 * engine is to be had here, so the stand-in writes a real WAV file (8 kHz, mono, 16-bit) made from
 * the name: for each character a tone of 250 ms, its pitch taken from the character, then 50 ms
 * of silence. It is kept with the uploaded files and served at the URL returned.
 */
final class NameRecording {
    private static final int RATE = 8000;
    private static final int TONE = RATE / 4;
    private static final int GAP = RATE / 20;

    private NameRecording() {
    }

    static String make(BackendServer server, String name) {
        int[] chars = name.codePoints().toArray();
        int dataBytes = chars.length * (TONE + GAP) * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        for (int ch : chars) {
            double hz = 200 + ch % 40 * 15;
            for (int i = 0; i < TONE; i++) {
                double fade = Math.min(1, Math.min(i, TONE - i) / 80.0);
                wav.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000 * fade));
            }
            wav.position(wav.position() + GAP * 2);
        }
        return server.keepFile(wav.array(), ".wav");
    }
}
