/*
 * Text delimiter that carries its string value and charset, and makes a
 * StringDelimitedStreamReader for a socket read. toString renders the value for trace output,
 * either as character codes or with CR and LF spelled out.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

public class StringDelimiter extends Delimiter {



    String delimiter = null;

    String encoding = null;

    public StringDelimiter(String a_delimiter, String encoding) {
        delimiter = a_delimiter;
        isBinary = false;
        this.encoding = encoding;
    }
    /**
     * Counted in chars, which is how the reader skips past the delimiter in decoded text.
     */
    public int length() {
        return delimiter.length();
    }
    public String getValue() {
        return delimiter;
    }
    public DelimitedStreamReader createReader(SocketResource socket, TCPReadTimer timer) throws Exception {
        return new StringDelimitedStreamReader(socket, this, timer);
    }

    public void setValue(String s) {
        delimiter = s;
    }

    public String getEncoding() {
        return encoding;
    }
    /**
     * Chooses the form from the inherited isBinary flag, which the constructor sets to false.
     */
    public String toString() {
        if (delimiter != null) {
            if (isBinary) {
                return getPrintableBinaryString();
            } else {
                return getPrintableString();
            }
        } else {
            return "null";
        }

    }


    /**
     * Example: "\r\n" gives "13,10 (binary)".
     */
    public String getPrintableBinaryString() {
        StringBuffer result = new StringBuffer();

        for (int i=0; i < delimiter.length(); i++) {
            result.append((int)delimiter.charAt(i));
            if (i < delimiter.length() - 1)
                result.append(",");
        }
        result.append(" (binary)");
        return result.toString();
    }

    /**
     * Example: "\r\n" gives "<CR><LF>"; other characters are copied unchanged.
     */
    public String getPrintableString() {
        StringBuffer result = new StringBuffer();

        for (int i=0; i < delimiter.length(); i++) {
            char ch = delimiter.charAt(i);
            if (ch == '\r') {
                result.append("<CR>");
            } else if (ch == '\n') {
                result.append("<LF>");
            } else {
                result.append(ch);
            }
        }

        return result.toString();
    }
}
