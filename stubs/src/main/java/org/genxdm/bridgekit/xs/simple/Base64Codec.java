// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs.simple;

import java.util.Base64;

/** base64 text to bytes and back (line breaks and blanks in the text are ignored). */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] decodeBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static byte[] decodeBase64(byte[] text) {
        return Base64.getMimeDecoder().decode(text);
    }

    /** base64 text of the bytes, on one line. */
    public static String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** base64 text, broken into lines of 76 characters when chunked. */
    public static String encodeBase64(byte[] data, boolean chunked) {
        return chunked ? Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(data) : Base64.getEncoder().encodeToString(data);
    }

    /** The text's UTF-8 bytes as base64 text. */
    public static String encodeBase64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
