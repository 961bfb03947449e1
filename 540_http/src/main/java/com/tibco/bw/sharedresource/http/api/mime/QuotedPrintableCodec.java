package com.tibco.bw.sharedresource.http.api.mime;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Static helpers convert text to and from quoted-printable. Encoding keeps printable ASCII other
 * than '=', escapes tab or space before a line end or at end of input, normalises line ends to
 * CRLF, writes other chars as one or two =XX escapes and adds a soft break "=\r\n" once a line
 * counts 76. Decoding drops soft line breaks, gathers runs of =XX escapes into bytes decoded with
 * the given charset, and maps remaining raw chars by range.
 */
public class QuotedPrintableCodec implements MimeConstants {

    public static String encodeQuotedPrintable(String in) {

        StringBuffer out = new StringBuffer(in.length());
        int lineCount = 0;

        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            // Excludes control chars, space 0x20, '=' 0x3d and 0x7F upward; e.g. 'A' 0x41 is
            // copied.
            if ((c > 0x20 && c < 0x3d) || (c > 0x3d && c < 0x7F)) {
                out.append(c);
                lineCount += 1;
            } else if (c == 0x09 || c == 0x20) {
                // whitespace before a line end (or at the end of input) is encoded
                if (i + 1 >= in.length() || (in.charAt(i + 1) == 0x0A) || (in.charAt(i + 1) == 0x0D)) {
                    // A space gives hex "20" and so "=20"; a tab gives "9", padded to "=09".
                    String hex = Integer.toHexString(c);
                    if (hex.length() == 1) {
                        out.append('=').append("0").append(hex);
                    } else if (hex.length() == 2) {
                        out.append('=').append(hex);
                    } else {
                        out.append('=').append(hex.substring(0, 2));
                    }
                    lineCount += 3;
                } else {
                    out.append(c);
                    lineCount += 1;
                }
            } else if (c == 0x0d) { // dealing with new line
                // CR then LF copies both and skips the LF; a lone CR, including one at end of
                // input where d is 0, becomes CRLF.
                char d = (i + 1 < in.length()) ? in.charAt(i + 1) : 0;
                if (d == 0x0a) {
                    out.append(c).append(d);
                    i++;
                    lineCount = 0;
                } else {
                    out.append(c).append("\n");
                    lineCount = 0;
                }
            } else if (c == 0x0a) {
                out.append("\r").append(c);
                lineCount = 0;
            } else { // format to 6 octet form
                // Integer.toHexString gives lowercase digits; chars above 0xFF become two escapes,
                // e.g. 0x100 gives "=01=00" and 0x20AC gives "=20=ac", counting 6.
                String hex = Integer.toHexString(c);
                if (hex.length() < 2) {
                    out.append('=').append("0").append(hex);
                    lineCount += 3;
                } else if (hex.length() > 2) {
                    out.append('=');
                    if (hex.length() == 3) {
                        out.append("0").append(hex.substring(0, 1)).append('=').append(hex.substring(1));
                    } else {
                        out.append(hex.substring(0, 2)).append('=').append(hex.substring(2));
                    }
                    lineCount += 6;
                } else {
                    out.append('=').append(hex);
                    lineCount += 3;
                }
            }
            // The count is checked after each char is added, so a line can pass 76 by a few
            // characters before the soft break.
            if (lineCount >= 76) {
                out.append('=').append("\r\n");
                lineCount = 0;
            }
        }

        return (out.toString());
    }

    /**
     * Decodes using UTF-8.
     */
    public static String decodeQuotedPrintable(String qp)
            throws UnsupportedEncodingException {
        return decodeQuotedPrintable(qp, "UTF-8");
    }

    /**
     * decodes a Quoted-Printable encoded string to unicode string
     * 
     * @param qp
     *            the Quoted-Printable encoded String
     * @param enc
     *            the charset of the encoded bytes
     * @throws UnsupportedEncodingException
     *             if Charset name is invalid
     */
    public static String decodeQuotedPrintable(String qp, String enc)
            throws UnsupportedEncodingException {
        StringBuffer buffer = new StringBuffer(qp.length());

        for (int i = 0; i < qp.length(); i++) {
            char c = qp.charAt(i);

            if (c == '=') {
                // An '=' among the last two characters gives a shorter escape.
                String escape = qp.substring(i + 1, Math.min(i + 3, qp.length()));
                // For "=\r\n", i moves to the LF and the loop increment steps past it.
                if (escape.equals("\r\n")) { // end of line?
                    i += 2;
                } else // soft line break with a single CR or LF
                if (escape.startsWith("\r")) {
                    i += 1;
                } else if (escape.startsWith("\n")) {
                    i += 1;
                } else {
                    // at this point, try to decode
                    try {
                        // Consecutive hex escapes are collected as bytes and decoded with enc.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Integer.valueOf throws NumberFormatException for a non-hex pair such as
                        // "G1" or an empty escape at end of input, and the catch keeps the '='.
                        bytes.write(Integer.valueOf(escape, 16).intValue());
                        i += 2;
                        // Further escapes follow while the next char is '=' with a hex pair; e.g.
                        // "=C3=A9" yields bytes C3 A9, decoded together as UTF-8 into 'é'.
                        while (i + 3 < qp.length() && qp.charAt(i + 1) == '='
                                && isHexPair(qp.substring(i + 2, i + 4))) {
                            bytes.write(Integer.parseInt(qp.substring(i + 2, i + 4), 16));
                            i += 3;
                        }
                        buffer.append(new String(bytes.toByteArray(), enc));
                    } catch (NumberFormatException e) {
                        // not a hex pair, keep the '=' as is
                        buffer.append("=");
                    }
                }
            } else if ((c > 31 && c < 61) || (c > 61 && c < 127) || (c == '\r')
                    || (c == '\n') || (c == 9)) {
                // Printable ASCII except '=', plus CR, LF and tab, are copied as they are.
                buffer.append(c);
            } else if (c < 31) {
                // skip it
            } else if (c > 126 && c < 256) {
                // handle as 1 byte character
                buffer.append(decodeByte(c, enc));
            } else if (c > 0x00ff) {
                // handle as unicode
                if (enc.equals("UTF-8")) {
                    buffer.append(c);
                } else {
                    buffer.append(decodeChar(c, enc));
                }
            }

        }

        return buffer.toString();
    }

    private static boolean isHexPair(String s) {
        // Character.digit returns -1 for a char that is not a hex digit.
        return Character.digit(s.charAt(0), 16) >= 0 && Character.digit(s.charAt(1), 16) >= 0;
    }

    private static char decodeByte(char c, String encoding)
            throws UnsupportedEncodingException {

        // Chars 127 to 255 are reread as one byte in the charset; e.g. in ISO-8859-1, 0xE9 is 'é'.
        if (c < 256) {
            byte[] b = new byte[1];
            b[0] = (byte) c;
            String s = new String(b, encoding);
            return s.charAt(0);
        } else
            return c;

    }

    private static char decodeChar(char c, String encoding)
            throws UnsupportedEncodingException {

        byte[] b = new byte[2];
        // High byte first, then low byte; only the first decoded char is returned.
        b[0] = (byte) (c >> 8);
        b[1] = (byte) (c & 0xff);
        String s = new String(b, encoding);
        return s.charAt(0);

    }

}
