package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;

public class ChunkedInputStream extends InputStream {

    protected InputStream m_originalStream;
    protected int m_remainingChunkBytes;
    protected boolean m_atEndOfChunkData;
    protected boolean m_done;

    public ChunkedInputStream(InputStream originalStream) {
        m_originalStream = originalStream;
        m_remainingChunkBytes = 0;
        m_atEndOfChunkData = false;
    }

    public synchronized int read() throws IOException {
        if (m_done) {
            return -1;
        }

        // Zero remaining means either the very first read or a finished chunk. Only a finished
        // chunk has a line ending to consume before the next size line.
        if (m_remainingChunkBytes == 0) {
            //	Are we just beginning, or just coming off of a previous chunk?
            if (m_atEndOfChunkData) {
                finishChunk();
            }
            //	We're at the next chunk header.  Read in the next chunk size.
            m_remainingChunkBytes = readChunkLength();
            //	Are we at the end of the stream?
            m_done = (m_remainingChunkBytes == 0);
        }

        if (m_remainingChunkBytes == 0) {
            //	If still zero-length chunk, we're done, lest we set the
            //	end-of-data flag and have to go through a fresh chunk header just
            //	to get a trailer.  In other words, next chunk after a
            //	zero-length chunk must be a trailer.
            m_done = true;
            return -1;
        } else {
            --m_remainingChunkBytes;
            m_atEndOfChunkData = (m_remainingChunkBytes == 0);
            return m_originalStream.read();
        }
    }

    /**
     * Reads the next chunk header line and returns the chunk size it declares,
     * ignoring any chunk extensions. An empty header yields zero.
     */
    private int readChunkLength() throws IOException {
        //	check for next chunk header line
        String line = readLine();
        // Extensions after ';' are dropped and the size is read as hex, for example "1a;name=v"
        // gives 26 bytes.
        if (line.indexOf(';') >= 0) {
            line = line.substring(0, line.indexOf(';'));
        }
        line = line.trim();
        if (!line.equals("")) {
            // A size that is not hex, or that is above 7fffffff, throws NumberFormatException
            // rather than IOException.
            return Integer.parseInt(line, 16);
        } else {
            // End of stream reads as an empty line, so a truncated stream finishes here as if the
            // last chunk had arrived.
            return 0;
        }
    }

    /**
     * Skips lines up to the first empty one. Normally that is the line ending right after the
     * chunk data. End of stream also stops the loop, because readLine then returns an empty
     * string.
     */
    private void finishChunk() throws IOException {
        String line = null;
        do {
            line = readLine();
        } while (line.length() != 0);
        m_atEndOfChunkData = false;
    }

    public synchronized int available() throws IOException {
        if (m_done) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    public synchronized void close() throws IOException {
        m_originalStream.close();
        // Later reads return -1 without reading from the closed stream.
        m_done = true;
    }

    protected String readLine() throws IOException {
        int b;
        StringBuffer lineBuffer = new StringBuffer();

        while (true) {
            b = m_originalStream.read();
            if (b == -1 || b == '\n') {
                return lineBuffer.toString();
            } else if (b == '\r') {
                continue;
            } else {
                lineBuffer.append((char)b);
            }
        }
    }

}
