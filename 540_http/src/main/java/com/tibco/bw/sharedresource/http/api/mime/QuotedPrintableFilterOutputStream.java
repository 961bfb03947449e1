package com.tibco.bw.sharedresource.http.api.mime;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output filter that quoted-printable encodes bytes line by line. Printable bytes, space and tab
 * are buffered as is and others become =XX escapes. CR or LF ends the line with CRLF, a CRLF pair
 * giving one line end. A buffer reaching 73 bytes is written with a soft break "=\r\n", split
 * after the last space when one exists.
 */
public class QuotedPrintableFilterOutputStream extends FilterOutputStream implements MimeConstants {

    private LineBuffer buffer;
    private boolean flushedOnCR;

    public QuotedPrintableFilterOutputStream(OutputStream datastream) {
        super(datastream);
        buffer = new LineBuffer(128);
    }

    /** {@inheritDoc} */
    @Override
    public void write(int i) throws IOException {

        // flushedOnCR remembers a CR just handled so that an LF right after it adds no second line
        // end.
        boolean afterCR = flushedOnCR;
        flushedOnCR = false;
        if (i == 13) {
            flush(true);
            flushedOnCR = true;
        } else if (i == 10) {
            if (!afterCR) {
                flush(true);
            }
        } else if ((i > 32 && i < 61) || (i > 61 && i < 127)) {
            buffer.append(i);
        } else if (i == 32 || i == 9) {
            buffer.append(i);
        } else { // express as hex with an =
            // Negative byte values are masked into 0..255; e.g. -23 becomes 0xe9 and is written as
            // "=e9".
            String hex = Integer.toHexString(i < 0 ? i & 0xff : i);
            buffer.append('=');
            if (hex.length() == 1) {
                buffer.append('0');
                buffer.append(hex.charAt(0));
            } else if (hex.length() == 2) {
                buffer.append(hex.charAt(0)).append(hex.charAt(1));
            } else if (hex.length() == 3) {
                buffer.append('0').append(hex.charAt(0));
                buffer.append('=').append(hex.charAt(1)).append(hex.charAt(2));
            } else if (hex.length() > 3) {
                buffer.append(hex.charAt(0)).append(hex.charAt(1));
                buffer.append('=').append(hex.charAt(2)).append(hex.charAt(3));
            }
        }

        if (buffer.length() >= 73) {
            String line = buffer.toString();
            int lastSpace = line.lastIndexOf(" ");

            // With a space after the first char, the buffer is split just after the last space,
            // and the returned piece gets the soft break and is written.
            if (lastSpace > 0) {

                LineBuffer extra = buffer.split(lastSpace + 1);
                extra.append('=');
                extra.appendCRLF();
                out.write(extra.getBytes());
                flushedOnCR = false;
            } else {
                buffer.append('=');
                buffer.appendCRLF();
                out.write(buffer.getBytes());
                buffer.clear();
                flushedOnCR = false;
            }
        }

    }

    /** {@inheritDoc} */
    @Override
    public void flush() throws IOException {
        flush(false);
    }

    public void flush(boolean lineEnd) throws IOException {
        // A line end adds CRLF, so an empty line is still written as CRLF.
        if (lineEnd) {
            buffer.appendCRLF();
        }
        if (buffer.length() > 0) {
            out.write(buffer.getBytes());
            buffer.clear();
        }
        super.flush();
    }

    /** {@inheritDoc} */
    @Override
    public void close() throws IOException {
        // Pending bytes are written without a line end before the wrapped stream closes.
        flush();
        super.close();
    }

}
