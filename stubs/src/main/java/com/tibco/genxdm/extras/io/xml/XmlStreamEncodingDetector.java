// Stand-in for the engine's XML helpers (com.tibco.genxdm.extras): only what the project calls.
package com.tibco.genxdm.extras.io.xml;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the encoding of XML bytes: from a byte-order mark, else from the encoding named in the XML
 * declaration, else UTF-8 (or UTF-16 when the first bytes show two-byte '<').
 */
public class XmlStreamEncodingDetector {
    private static final Pattern ENCODING = Pattern.compile("^<\\?xml[^>]*?encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']");
    private final byte[] bytes;

    public XmlStreamEncodingDetector(byte[] bytes) {
        this.bytes = bytes;
    }

    public String determineEncoding() throws IOException {
        if (bytes == null) {
            throw new IOException("no bytes to read", new NullPointerException("bytes"));
        }
        if (startsWith(0xEF, 0xBB, 0xBF)) {
            return "UTF-8";
        }
        if (startsWith(0x00, 0x00, 0xFE, 0xFF)) {
            return "UTF-32BE";
        }
        if (startsWith(0xFF, 0xFE, 0x00, 0x00)) {
            return "UTF-32LE";
        }
        if (startsWith(0xFE, 0xFF) || startsWith(0x00, 0x3C, 0x00, 0x3F)) {
            return "UTF-16BE";
        }
        if (startsWith(0xFF, 0xFE) || startsWith(0x3C, 0x00, 0x3F, 0x00)) {
            return "UTF-16LE";
        }
        int n = Math.min(bytes.length, 200);
        Matcher m = ENCODING.matcher(new String(bytes, 0, n, StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : "UTF-8";
    }

    private boolean startsWith(int... prefix) {
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((bytes[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
