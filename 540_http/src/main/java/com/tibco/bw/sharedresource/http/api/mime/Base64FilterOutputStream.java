/*
 * Encodes bytes to Base64 as they are written: every third byte completes a group that is emitted
 * as four characters. flush(true) and close encode a leftover one or two bytes with '=' padding,
 * while plain flush leaves them buffered.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputStream subclass which transparently performs the Base64 encoding
 * operation. The final padded group is written on <code>flush(true)</code>
 * or <code>close()</code>. Usage:
 *
 *
 * <pre>
 *    Base64FilterOutputStream out = new Base64FilterOutputStream(originalStream);
 *
 *    out.write(nCh);
 *    out.close();
 * </pre>
 *
 */

public class Base64FilterOutputStream extends FilterOutputStream implements MimeConstants
{

    public Base64FilterOutputStream(OutputStream stream)
    {
        super(stream);
    }

    public void write(int c) throws IOException
    {
        triple[count++] = (byte)c;

        if (count > 2)
        {
            count = 0;
            // Each of the four 6-bit indices takes bits from the three bytes, e.g. 0x4D 0x61 0x6E
            // give 19, 22, 5 and 46; the masks drop the sign bits that shifting a negative byte
            // carries in.
            quad[0] = (byte) Base64Codec.getBase64Char((triple[0] >> 2) & 0x3F);
            quad[1] =
                (byte) Base64Codec
                    .getBase64Char((((triple[0] & 0x03) << 4) | ((triple[1] >> 4) & 0xF))
                        & 0x3F);
            quad[2] =
                (byte) Base64Codec.getBase64Char((((triple[1] & 0xF) << 2) | ((triple[2] >> 6) & 0x3))
                    & 0x3F);
            quad[3] = (byte) Base64Codec.getBase64Char((triple[2] & 0x3F));
            out.write(quad);
        }
    }

    public void flush() throws IOException
    {
        flush(false);
    }

    public void flush(boolean isComplete) throws IOException
    {
        if (isComplete && count > 0)
        {
            quad[0] = (byte) Base64Codec.getBase64Char((triple[0] >> 2) & 0x3F);
            if (count == 1)
            {
                // One leftover byte: its low two bits fill the second character and two pads
                // follow, e.g. 0x4D gives indices 19 and 16.
                quad[1] =
                    (byte) Base64Codec.getBase64Char(((triple[0] & 0x03) << 4) & 0x3F);
                quad[3] = quad[2] = pad;
            }
            else
            {
                // Two leftover bytes yield three characters and one pad.
                quad[1] =
                    (byte) Base64Codec
                        .getBase64Char((((triple[0] & 0x03) << 4) | ((triple[1] >> 4) & 0xF)) & 0x3F);
                quad[2] =
                    (byte) Base64Codec.getBase64Char(((triple[1] & 0xF) << 2) & 0x3F);
                quad[3] = pad;
            }
            out.write(quad);
            // Resetting count keeps close, which calls flush(true) again, from writing the last
            // group twice after an explicit flush(true).
            count = 0;
        }
        super.flush();
    }

    public void close() throws IOException
    {
        flush(true);
        super.close();
    }

    private byte[] triple = new byte[3], quad = new byte[4];
    private int count = 0;
    private static final byte pad = (byte) '=';

}
