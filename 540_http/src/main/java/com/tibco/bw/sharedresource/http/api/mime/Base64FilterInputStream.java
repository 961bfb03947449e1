/*
 * Decodes Base64 from the wrapped stream one byte per read: each refill drops whitespace, gathers
 * up to 1024 characters, decodes them in one Base64Codec call, then serves the decoded bytes until
 * the buffer is used up. A null buffer forces the first refill; index -1 marks the end.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;

/**
 * An InputStream subclass which transparently performs the Base64 decoding
 * operation. Whitespace in the underlying stream is skipped. Usage:
 *
 *
 * <pre>
 *    Base64FilterInputStream in = new Base64FilterInputStream(originalStream);
 *
 *    int nCh = in.read();
 * </pre>
 *
 */
public class Base64FilterInputStream extends InputStream
    {

        public Base64FilterInputStream( InputStream base)
        {
            stream = base;
        }

        public int read() throws IOException
        {
            if (index == -1)
                return -1;

            if (buffer == null ||
                index == buffer.length)
            {
                m_toParse.delete(0, m_toParse.length());

                while (m_toParse.length() < 1024)
                {
                    int chRead = stream.read();
                    if (chRead != -1)
                    {
                    	if(!Character.isWhitespace((char)chRead)){
                    		m_toParse.append((char)chRead);
                    	}
                    }
                    else
                    {
                        // A full batch of 1024 is a multiple of 4, so only the last batch can be
                        // partial; it must still hold whole groups, so 10 leftover characters
                        // fail.
                        if (m_toParse.length()%4 != 0)
                            throw new StreamCorruptedException(
                                "Unexpected end of file");
                        break;
                    }
                }

                // An empty batch means the input ended on a group boundary; index -1 makes every
                // later call return -1.
                if (m_toParse.length() <= 0)
                {
                    index = -1;
                    buffer = null;
                    return -1;
                }

                buffer =
                    Base64Codec.decodeBase64(m_toParse.toString());
                index = 0;
            }

            byte b = buffer[index++];

            // Maps the signed byte to 0..255, so 0xFF returns 255 rather than the end marker -1.
            return (b<0)? b+256 : (int)b;
        }

        public void close() throws IOException
        {
            stream.close();
        }

        StringBuffer m_toParse = new StringBuffer();
        private final InputStream stream;
        private int index = 3;
        private byte[] buffer = null;

    }
