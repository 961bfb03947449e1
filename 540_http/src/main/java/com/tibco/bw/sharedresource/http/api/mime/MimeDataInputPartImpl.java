/*
 * Represents one non-container MIME part: content length and content-transfer-encoding are read
 * from its headers at construction, and its body is handed out either as the raw stream or as a
 * decoded stream, never both. A part built without a parent wraps the source so that closing the
 * content calls back streamClosed, which is what marks the part closed.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

class MimeDataInputPartImpl
    implements
        MimeDataInputPart,
        MimeConstants,
        MimeParseListener
{
    /**
     * Used for parts under a container: the given stream is used directly and there is no separate
     * underlying stream to close.
     */
    public MimeDataInputPartImpl(MimeContainerInputPart parent, Map headers, InputStream source)
    {
        m_headers = headers;
        m_parent = parent;
        m_clientStream = source;
        m_actualStream = null;
        extractHeaderInfo();
    }

    public MimeDataInputPartImpl(Map headers, InputStream source)
    {
        m_headers = headers;
        m_parent = null;
        // Header info must be read first, because the wrapper below is sized by m_length, which is
        // -1 when Content-Length is absent or not a number.
        extractHeaderInfo();
        m_actualStream = source;
        m_clientStream = new InputStreamWrapper(source, m_length, this, false);
    }

    public long getLength()
    {
        return m_length;
    }

    public Map getAllHeaders()
    {
        return m_headers;
    }

    public String getHeaderString(String headerName)
    {
        return MimeHelper.getHeaderString(m_headers, headerName);
    }

    public String[] getHeaderValues(String headerName)
    {
        return MimeHelper.getHeaderValues(m_headers, headerName);
    }

    public String getStructuredHeader(String headerName, Map params)
    {
        return MimeHelper.getStructuredHeader(m_headers, headerName, params);
    }

    public MimeContainerInputPart getParent()
    {
        return m_parent;
    }

    public InputStream getInputStream()
    {
        // Raw and decoded access exclude each other; repeated raw requests return the same stream.
        if (m_streamChoice == 2)
            throw new IllegalArgumentException("Already got the decoded stream");
        m_streamChoice = 1;
        return m_clientStream;
    }

    public InputStream getDecodedStream()
    {
        if (m_streamChoice == 1)
            throw new IllegalArgumentException("Already got the raw stream");
        if (m_streamChoice == 2)
            return m_clientStream;
        m_streamChoice = 2;
        // Only base64 is decoded, matched case-sensitively; any other encoding, or none, returns
        // the stream unchanged, and later calls return this same stream.
        if ("base64".equals(m_contentTransferEncoding))
            m_clientStream = new Base64FilterInputStream(m_clientStream);
        return m_clientStream;
    }

    public void close()
        throws IOException
    {
        // close proceeds whenever streamClosed has not yet been called, since only that callback
        // sets m_isClosed.
        if (!m_isClosed)
        {
            m_clientStream.close();
            if (m_actualStream != null)
                m_actualStream.close();
        }
    }

    public boolean isClosed()
    {
        return m_isClosed;
    }

    public void streamClosed(InputStream stream)
    {
        m_isClosed = true;
    }

    public boolean isSupportedContentTransferEncoding()
    {
        // Null or "base64" count as supported; "quoted-printable", for example, gives false.
        if (m_contentTransferEncoding != null && !m_contentTransferEncoding.equals("base64"))
            return false;
        else
            return true;
    }

    public String getContentTransferEncoding()
    {
        return m_contentTransferEncoding;
    }

    public long getContentLength()
    {
        return m_length;
    }

    private void extractHeaderInfo()
    {
        m_length = MimeHelper.extractContentLength(m_headers);
        // extractString throws IllegalArgumentException if the map holds several values for this
        // header.
        m_contentTransferEncoding = MimeHelper.extractString(m_headers, "content-transfer-encoding");
    }

    private Map m_headers;
    private InputStream m_clientStream;
    private InputStream m_actualStream;
    private MimeContainerInputPart m_parent;
    private long m_length;
    private boolean m_isClosed = false;
    private String m_contentTransferEncoding = null;

    /**
     * Holds 0, 1 or 2 as named by the constants below, recording which stream the caller took.
     */
    private int m_streamChoice = 0;
    private static final int NO_STREAM_CHOICE_YET = 0;
    private static final int STREAM_CHOICE_RAW = 1;
    private static final int STREAM_CHOICE_DECODED = 2;
}
