/*
 * Byte helpers: writing a 16-bit value big-endian into an array, turning bytes into lowercase hex
 * text, and copying a slice of an array into a new array.
 */
package com.bravirex.facesignin.util;

public class ByteUtils {

    public static void Word2Byte(byte[] b, int n, short w) {
        // High byte goes first; w = 0x1234 puts 0x12 at b[n] and 0x34 at b[n + 1].
        b[n] = (byte) (w >> 8);
        b[n + 1] = (byte) (w);
    }

    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(src.length * 2);
        int v;
        String hv;
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255 before it is converted.
            v = src[i] & 0xFF;
            hv = Long.toString(v, 16);
            // Values below 0x10 give one hex digit, so a leading zero keeps two characters per
            // byte; for example 0x0A becomes "0a".
            if (v < 0x10) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hv);
        }
        return stringBuffer.toString();
    }

    public static byte[] subByte(byte[] input, int startIndex, int number) {
        int inputLength = input.length;
        // A slice that would run past the end gives null rather than a shorter copy.
        if (startIndex < 0 || startIndex + number > inputLength) {
            return null;
        }
        // A negative count means "to the end"; it passes the bound check above because start plus
        // a negative count stays within the length.
        if (number < 0) {
            number = input.length - startIndex;
        }
        byte[] output = new byte[number];
        for (int i = 0; i < number; i++) {
            output[i] = input[startIndex + i];
        }
        return output;
    }
}
