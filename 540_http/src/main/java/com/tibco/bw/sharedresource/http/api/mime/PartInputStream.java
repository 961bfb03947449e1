/*
 * Hands out the bytes of one MIME part at a time from a shared input stream. With no part set, or
 * a part without a boundary, reads pass straight through and can be capped by a part length.
 * Otherwise the base stream is read line by line into a line buffer, bytes are served from it
 * through an offset, and -1 is returned once the buffered line is a boundary line as judged by the
 * part. readLineIn learns the line separator from the first line end it meets and stores it on the
 * part, and later lines use that stored separator.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;

public class PartInputStream extends InputStream {

    private MimePart part;
    private InputStream stream;

    public PartInputStream(InputStream base) {
        stream = base;
    }

    /** {@inheritDoc} */
    @Override
    public int available() throws IOException {
        // In pass-through mode with a known length, the remaining count is reported, clamped to
        // int range; e.g. 3,000,000,000 left gives Integer.MAX_VALUE. Otherwise the base stream
        // answers.
        if (isPassThrough() && partLength >=0) {
            // should return less than equal to 2147483647
            if (partLength <= Integer.MAX_VALUE) {
                return (int) partLength;
            }
            return Integer.MAX_VALUE;
        } else {
            return stream.available();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void close() throws IOException {
        // The shared stream is closed only when no part is attached or the part permits it.
        if (part == null || part.closePermitted()) {
            stream.close();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    /** {@inheritDoc} */
    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    /** {@inheritDoc} */
    @Override
    public int read() throws IOException {
        if (partLength == 0) {
            return -1;
        }
        if (isPassThrough()) {
            partLength--;
            return stream.read();
        } else if (offset < lineBuffer.length()) {
            if (isOnBoundary()) {
                return -1;
            }
            int next = lineBuffer.get(offset);
            offset++;
            // The buffer gives signed bytes, so negatives are shifted by 256 into the 0..255 range
            // InputStream requires; e.g. -1 becomes 255.
            if (next < 0) {
                next = next + 256;
            }
            if (partLength > 0) {
                partLength--;
            }
            return next;
        } else {
            // The buffer is used up, so the next line is loaded and read recurses to serve its
            // first byte; end of stream or a boundary line ends the part.
            String line = readLineIn();
            if (line == null) {
                return -1;
            }
            if (isOnBoundary()) {
                return -1;
            } else {
                return read();
            }

        }
    }

    /** {@inheritDoc} */
    @Override
    public void reset() throws IOException {
        stream.reset();
        // The buffered line no longer matches the rewound stream position, so it is dropped.
        lineBuffer.clear();
        offset = 0;
    }

    /** {@inheritDoc} */
    @Override
    public long skip(long n) throws IOException {
        if (isPassThrough()) {
            if (partLength == 0) {
                return 0;
            }

            if (partLength < 0) {
                return stream.skip(n);
            }

            // Skipping is capped at the known remaining length; e.g. with 10 left and n = 25, at
            // most 10 bytes are skipped and the length becomes 0.
            if (partLength >= n) {
                partLength = partLength - n;
                return stream.skip(n);
            } else {
                long remaining = partLength;
                partLength = 0;
                return stream.skip(Math.max(remaining, 0));
            }

        } else {
            // Bytes are skipped one at a time through read so that boundary detection still
            // applies, stopping early at -1.
            long count = 0;
            for (long i = n; i > 0; i--) {
                int next = read();
                if (next == -1) {
                    return count;
                }
                count++;
            }
            return count;
        }
    }

    /**
     * Returns the unread rest of the buffered line, or reads a new line, then empties the buffer;
     * null means the current line is a boundary.
     */
    public String readLine() throws IOException {
        if (isOnBoundary()) {
            return null;
        }

        String line = null;

        if (lineBuffer.length() - offset > 0) {
            LineBuffer tmp = (LineBuffer) lineBuffer.subBuffer(offset);
            line = tmp.toString();

        } else {
            line = readLineIn();
            if (isOnBoundary()) {
                return null;
            }
        }
        lineBuffer.clear();
        offset = 0;
        return line;

    }

    /**
     * <p>Getter for the field <code>part</code>.</p>
     */
    public MimePart getMimePart() {
        return part;
    }

    void setPartLength(long length) {
        // Any non-positive length is stored as -1, meaning unknown, so passing 0 here does not end
        // the part.
        if (length > 0) {
            partLength = length;
        } else {
            partLength = -1;
        }
    }

    boolean isOnBoundary() {

        if (isPassThrough()) {
            return false;
        }

        // The whole buffered line, terminator handling left to LineBuffer, is compared with the
        // part's boundary.
        return part.isBoundary(lineBuffer.toString());
    }

    boolean isOnLastBoundary() {

        if (isPassThrough()) {
            return false;
        }

        return part.isLastBoundary(lineBuffer.toString());
    }

    void discardBoundary() {
        if (isPassThrough()) {
            return;
        }

        // Dropping the boundary line makes the following reads start with what comes after it.
        if (isOnBoundary()) {
            lineBuffer.clear();
            offset = 0;
        }
    }

    private String readLineIn()
            throws IOException {

        // Separator codes as set below: 0 is CRLF, 1 is LF, 2 is a lone CR, -1 is not yet known.
        int separator = (part != null) ? part.getLineSeparator() : -1;
        lineBuffer.clear();
        offset = 0;

        boolean end = false;

        while (!end) {
            // extraCharacter holds a byte read ahead after a lone CR, so it becomes the first byte
            // of the next line.
            int c = (extraCharacter == -1) ? stream.read() : extraCharacter;
            if (extraCharacter != -1) {
                extraCharacter = -1;
            }

            if (c == -1) {
                // A last line without a terminator is still returned; null only when nothing at
                // all was read.
                if (lineBuffer.length() > 0) {
                    // string before EOF;
                    return lineBuffer.toString();
                }
                // no data, EOF
                return null;
            }

            if (c == '\r') {
                end = true;
                if (separator != -1) {
                    // lineSeparator is known
                    if (separator == 0) {
                        // CRLF
                        stream.read();
                        // With CRLF already known, the byte after the CR is consumed as the LF.
                        lineBuffer.appendCRLF();
                    } else {
                        lineBuffer.appendCR();
                    }
                    continue;
                }

                // With the separator unknown, the next byte is peeked to tell CRLF from a lone CR;
                // a non-LF byte stays in extraCharacter.
                extraCharacter = stream.read();
                if (extraCharacter == '\n') {
                    // CRLF
                    if (part != null) {
                        part.setLineSeparator(0);
                    }
                    extraCharacter = -1;
                    lineBuffer.appendCRLF();
                    continue;
                } else {
                    // CR
                    if (part != null) {
                        part.setLineSeparator(2);
                    }
                    lineBuffer.appendCR();
                    continue;
                }
            } else if (c == '\n') {
                // A first LF seen before any separator is known records LF style on the part.
                if (separator == -1 && part != null) {
                    // LF
                    part.setLineSeparator(1);
                }
                end = true;
                lineBuffer.appendLF();
                continue;
            } else {
                lineBuffer.append(c);
            }
        }

        return lineBuffer.toString();
    }

    void setMimePart(MimePart mimePart) {
        part = mimePart;
        // A new part starts with an unknown length.
        partLength = -1;
    }

    void setPartComplete() {
        if (part != null) {
            part.setComplete();
        }
    }

    boolean isPassThrough() {
        // Pass-through means no part or a part without a boundary.
        return (part == null || part.getBoundary() == null);
    }

    // data

    private LineBuffer lineBuffer = new LineBuffer(128);

    /**
     * Index of the next byte to serve from lineBuffer.
     */
    private int offset;

    private long partLength = -1;

    private int extraCharacter = -1;

}
