package com.tibco.bw.palette.smpp.runtime.util;

public class Util {

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Hex formatting for buffer of bytes to a string.
     * @param buffer the bytes to format
     * @return hex dump of hex characters separated by space
     */
    public static String hexDump(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; ++i) {
            // Masks to 0..255 so negative bytes index the digit table correctly, e.g. (byte) -1
            // becomes 255 and prints as FF.
            int v = buffer[i] & 0xFF;
            sb.append(HEX_DIGITS.charAt(v >>> 4));
            sb.append(HEX_DIGITS.charAt(v & 0xF));
            // No space after the last byte; an empty array gives an empty string.
            if (i < buffer.length - 1)
                sb.append(' ');
        }
        return sb.toString();
    }
}
