/*
 * Exposes the content of one MIME part from a markable stream and reports end of stream at the
 * next boundary line. Before each byte, read peeks ahead with mark and reset to classify the
 * position as content (0), middle boundary (1), closing boundary (2) or end of input (3), the same
 * codes as MimeParseListener. Once the state is non-zero it stays fixed and read only returns -1.
 * The peek counts the bytes it reads so that skipAnyBoundary can consume the boundary line
 * afterwards.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;

class MimeInputStream extends InputStream
    implements
        MimeConstants
{
    public MimeInputStream(InputStream actualStream, String boundary, int lineSeparator, MimeParseListener listener, boolean httpInitialBoundaryCheck)
    {
        // getPositionType relies on mark and reset to look ahead without consuming content.
        if (!actualStream.markSupported())
            throw new IllegalArgumentException("MimeInputStream: Stream must support mark");
        m_boundary = boundary;
        m_lineSeparator = lineSeparator;
        m_listener = listener;
        m_exceptionForFirstBoundary = httpInitialBoundaryCheck;
        m_actualStream = actualStream;
    }

    public int getLineSeparator()
    {
        return m_lineSeparator;
    }

    public int read()
        throws IOException
    {
        if (m_closed)
            throw new IllegalStateException("Attempt use a closed stream.");
        if (m_state == 0)
        {
            m_state = getPositionType();
            if (m_state != 0)
            {
                return -1;
            } else
            {
                // After any content byte, a boundary is only recognised when a line separator
                // comes before it.
                m_exceptionForFirstBoundary = false;
                return m_actualStream.read();
            }
        } else
        {
            return -1;
        }
    }

    public void close()
        throws IOException
    {
        // Draining leaves the underlying stream just before the boundary so the next part can be
        // read, and the listener learns of the close afterwards.
        if (m_state == 0)
            while (read() != -1) ;
        m_closed = true;
        m_listener.streamClosed(this);
    }

    public int getBoundaryState()
    {
        return m_state;
    }

    public void skipAnyBoundary()
        throws IOException
    {
        if (m_bytesToSkip > 0)
        {
            // m_bytesToSkip is the byte count of the last peek, for example 9 for "\r\n--abc\r\n"
            // with boundary abc, so this consumes the boundary line that reset left in place.
            byte toSkip[] = new byte[m_bytesToSkip];
            m_actualStream.read(toSkip);
        }
        m_exceptionForFirstBoundary = false;
    }

    public int getPositionType()
        throws IOException
    {
        // The whole lookahead must fit in the 1000-byte mark. With boundary abc, CRLF already
        // known and input "\r\n--abc\r\n", isLineSep takes the CR and LF, isIndicator the two
        // hyphens, isBoundary a, b and c, and skipLineSep the final CR LF, giving 1.
        m_actualStream.mark(1000);
        m_bytesToSkip = 0;
        int ch = nextChar();
        int position = 0;
        int oldLineSep = m_lineSeparator;
        if (m_nextChar == -1)
        {
            position = 3;
            m_bytesToSkip = 0;
        } else
        if (m_exceptionForFirstBoundary && isIndicator() && isBoundary())
        {
            skipSpace();
            if (m_lineSeparator != -1)
            {
                skipLineSep();
            } else
            {
                ch = currentChar();
                if (ch == 13)
                {
                    ch = nextChar();
                    if (ch == 10)
                    {
                        m_lineSeparator = 0;
                    } else
                    {
                        m_lineSeparator = 2;
                        // The byte read after a lone CR belongs to the next line, so it is not
                        // counted for skipping.
                        m_bytesToSkip--;
                    }
                } else
                if (ch == 10)
                {
                    m_lineSeparator = 1;
                } else
                if (ch == '-' && isIndicator())
                {
                    // A closing boundary leaves the separator style unknown.
                    position = 2;
                } else
                {
                    // Any other byte straight after the first boundary text, such as a letter, is
                    // rejected.
                    throw new IllegalStateException("Shouldn't have gotten here.");
                }
            }
            if (position == 0)
                position = 1;
        } else
        if (isLineSep() && skipSpace() && isIndicator() && isBoundary())
        {
            ch = currentChar();
            if (ch == '-' && isIndicator() && skipSpace())
            {
                // A closing boundary may be followed by end of input instead of a line separator.
                if (currentChar() == -1 || skipLineSep())
                    position = 2;
            } else
            if (skipSpace() && skipLineSep())
                position = 1;
        } else
        {
            // Undoes a separator style that isLineSep learnt during a peek that found no boundary.
            m_lineSeparator = oldLineSep;
        }
        // When the peek reached end of stream at a boundary, the position is left there instead of
        // reset.
        if (currentChar() != -1 || position == 0)
            m_actualStream.reset();
        return position;
    }

    private int nextChar()
        throws IOException
    {
        // Every byte read during a peek is counted in m_bytesToSkip.
        m_nextChar = m_actualStream.read();
        m_bytesToSkip++;
        return m_nextChar;
    }

    private int currentChar()
    {
        return m_nextChar;
    }

    private boolean skipSpace()
        throws IOException
    {
        // Always returns true, so it can sit inside a && chain purely to skip tabs and spaces.
        for (int ch = currentChar(); ch == 9 || ch == 32; ch = nextChar());
        return true;
    }

    private boolean isIndicator()
        throws IOException
    {
        if (isChar(45) && isChar(45))
            return true;
        else
            return false;
    }

    private boolean isBoundary()
        throws IOException
    {
        int ch = currentChar();
        int idx = 0;
        // Ends with currentChar on the first byte after the boundary text, or on the first byte
        // that did not match.
        for (; idx < m_boundary.length() && ch == m_boundary.charAt(idx); idx++)
            ch = nextChar();

        if (idx == m_boundary.length())
            return true;
        else
            return false;
    }

    private boolean isChar(int ch)
        throws IOException
    {
        if (currentChar() == ch)
        {
            nextChar();
            return true;
        } else
        {
            return false;
        }
    }

    private boolean skipLineSep()
        throws IOException
    {
        boolean result = false;
        int lineSep = m_lineSeparator;
        int ch = currentChar();
        // Codes are 0 for CRLF, 1 for LF alone and 2 for CR alone; the separator's last byte stays
        // as currentChar rather than being consumed.
        if (ch == 13 && (lineSep == 2 || lineSep == 0))
        {
            if (lineSep == 0)
            {
                ch = nextChar();
                if (ch == 10)
                    return true;
                else
                    return false;
            }
            result = true;
        } else
        if (ch == 10 && lineSep == 1)
            result = true;
        return result;
    }

    private boolean isLineSep()
        throws IOException
    {
        boolean isSep = false;
        // -1 means the style is not yet known, and the first separator seen here sets it.
        if (m_lineSeparator == -1)
        {
            int ch = currentChar();
            if (ch == 13)
            {
                isSep = true;
                ch = nextChar();
                if (ch == 10)
                {
                    ch = nextChar();
                    m_lineSeparator = 0;
                } else
                {
                    m_lineSeparator = 2;
                }
            } else
            if (ch == 10)
            {
                m_lineSeparator = 1;
                isSep = true;
                nextChar();
            }
        } else
        if (skipLineSep())
        {
            // Moves past the separator's last byte so that currentChar is the first byte after it.
            nextChar();
            isSep = true;
        }
        return isSep;
    }

    private int m_state;
    private boolean m_closed;
    private String m_boundary;
    private int m_lineSeparator;
    private InputStream m_actualStream;
    private MimeParseListener m_listener;
    private int m_nextChar;
    private int m_bytesToSkip;
    private boolean m_exceptionForFirstBoundary;

    {
        m_state = 0;
    }
    {
        m_closed = false;
    }
    {
        m_bytesToSkip = 0;
    }
    {
        m_exceptionForFirstBoundary = false;
    }

}
