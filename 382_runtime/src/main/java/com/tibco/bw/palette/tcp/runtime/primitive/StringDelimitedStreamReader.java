/*
 * Reads text from a SocketResource until a StringDelimiter value appears, returning the text
 * before it. Leftover overflow from the previous read is searched first. Otherwise the socket is
 * read in chunks of up to 8192 characters, each under a timeout taken from the TCPReadTimer, until
 * the delimiter shows up or the stream ends. Text after the delimiter is stored back on the socket
 * as overflow bytes in the delimiter's encoding.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import java.io.InputStream;
import java.io.InputStreamReader;

public class StringDelimitedStreamReader extends DelimitedStreamReader {

    StringDelimitedStreamReader(SocketResource a_socket, StringDelimiter a_delimiter, TCPReadTimer timer) throws Exception {
        super(a_socket, a_delimiter, timer);

    }

    @Override
    public String readUntilDelimiter() throws Exception {
        StringBuffer stringBuf = null;

        // Used both to decode socket bytes and to re-encode leftover text, so overflow round-trips
        // through one charset.
        String encoding = ((StringDelimiter) delimiter).getEncoding();
        // first look for it in 'overflow' from last operation
        String overflow = socket.getOverflowAsString(encoding);
        // Example: overflow "AB|CD" with delimiter "|" gives delimPos 2, returns "AB" and stores
        // "CD" as the new overflow without touching the socket.
        if (overflow != null && !overflow.equals("")) {
            int delimPos = overflow.indexOf(delimiter.getValue());
            if (delimPos >= 0) {
                // found it
                String result = overflow.substring(0, delimPos);
                String overflowData = overflow.substring(delimPos + delimiter.length());
                socket.setOverflowData(encoding != null && !encoding.equals("") ? overflowData.getBytes(encoding) : overflowData.getBytes());
                trace("readUntilDelimiter: returning result=" + result + ", overflowData=" + overflowData + "; overflow length=" + overflowData.length());
                return result;
            } else {
                // Overflow without the delimiter seeds the buffer, so a delimiter split between
                // overflow and new data is still found.
                stringBuf = new StringBuffer(overflow);
            }
        } else {
            stringBuf = new StringBuffer();
        }

        // Goes through the socket's input wrapper, so end of stream and read errors invalidate the
        // connection there.
        InputStream stream = socket.getInputStream();
        InputStreamReader reader = null;
        if (encoding != null && !encoding.equals("")) {
            reader = new InputStreamReader(stream, encoding);
        } else {
            reader = new InputStreamReader(stream);
        }

        // no overflow; keep on reading from socket until find the delim

        trace("readUntilDelimiter begin: string delimiter=" + delimiter);
        char buf[] = new char[8192];
        boolean bLLPHeaderFound = false;
        while (true) {
            trace("readUntilDelimiter reading with buffer size " + buf.length);
            int n = -1;

            // Set anew on every pass, so the whole call is bounded by the timer rather than by
            // each single read.
            socket.setTimeout(timer.getTimeRemaining()); // set the timeout to avoid blocking indefinitely
            try {
                n = reader.read(buf, 0, buf.length);
            } catch (Exception e) {

                throw e;
            }

            trace("readUntilDelimiter read returned n=" + n + ", buf=" + new String(buf));
            // reachedEndOfStream is what SocketResource.read reports as end of stream; a partial
            // message is returned if any text was gathered, otherwise null.
            if (n == -1) {
                // end of stream
                reachedEndOfStream = true;

                // return any partial result
                if (stringBuf != null && stringBuf.length() > 0) {
                    trace("readUntilDelimiter read returning partial overflow data " + stringBuf);
                    return stringBuf.toString();
                } else {
                    return null;
                }


            } // n == -1

            if (n == 0) {
                // Should never happen -- read should never return 0
                trace("readUntilDelimiter: read returned 0; restarting loop");
                continue;
            }

            // check any constant LLP string in the delimter
            String strMimimalLLPString = new String("\u001C\r");
            // Applies only to the first chunk of this call, and only checks its first character.
            if (delimiter != null && strMimimalLLPString.equals(delimiter.getValue()) && !bLLPHeaderFound) {
                // discard the leading 0x0B LLP start byte from the actual message
                if (buf[0] == 0x0B) {
                    // If the chunk is just that one byte, nothing is appended.
                    stringBuf.append(buf, 1, n - 1);
                } else {
                    stringBuf.append(buf, 0, n);
                }
                bLLPHeaderFound = true;
            } else {
                stringBuf.append(buf, 0, n);
            }

            String s = stringBuf.toString();
            // With an empty delimiter nothing ever matches, so reading goes on until end of stream
            // returns the whole text.
            if (delimiter == null || delimiter.getValue().equals("")) {
                trace("readUntilDelimiter: no delimiter; will read again");
            } else {
                // look for the string delim now
                trace("readUntilDelimiter: looking for delimiter");
                // The whole buffer is searched each pass. Example: chunks "AB" then "|CD" give
                // "AB|CD", delimPos 2, result "AB", overflow "CD".
                int delimPos = s.indexOf(delimiter.getValue());
                trace("readUntilDelimiter: search for delimiter " + delimiter + " in " + s + " returned " + delimPos);
                if (delimPos >= 0) {
                    // found it
                    String result = s.substring(0, delimPos);

                    String overflowData = s.substring(delimPos + delimiter.length());
                    socket.setOverflowData(encoding != null && !encoding.equals("") ? overflowData.getBytes(encoding) : overflowData.getBytes());
                    trace("readUntilDelimiter: returning result=" + result + ", overflowData=" + overflowData + "; overflow length=" + overflowData.length());
                    return result;
                }

                // did not find the delimiter; continue reading

            } // non-empty string delimiter
        } // while true
    }
}
