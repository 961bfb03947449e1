package com.tibco.bw.sharedresource.http.api.mime;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * MimeContainerInputPartImpl represents a MIME container part, which holds within it one or
 * more child parts each of which can also be containers or can hold data.  This particular
 * subtype of MimeInputPart can return values that are only relevant for containers such
 * as the MIME declared preamble (text before the first boundary but after the Content-Type header).
 */
class MimeContainerInputPartImpl implements MimeContainerInputPart, MimeConstants, MimeParseListener
{
    /**
     * Constructor for a top-level part.
     * @param headers Map containing all headers that apply to the part.
     * @param actualStream InputStream containing MIME text to parse
     * @param lineSeparator Line separator algorithm to use
     * @throws IOException on error reading from the input
     */
    public MimeContainerInputPartImpl(Map headers,InputStream actualStream,int lineSeparator) throws IOException
    {
        // m_actualStream must support mark, so make a BufferedInputStream out of
        // it if necessary
        if (!actualStream.markSupported()) {
            // Only the top-level part wraps its stream; the nested constructor rejects a stream
            // without mark instead of wrapping it.
            actualStream = new BufferedInputStream(actualStream);
        }
        
        m_actualStream = actualStream;
        m_headers = headers;
        m_parent = null;
        m_lineSeparator = lineSeparator;
        m_epilogueStream = null;
        // extractHeaderInfo reads through the preamble and the first boundary, so construction
        // consumes input and can throw.
        extractHeaderInfo();
    }

    
    /**
     * Constructor for a container part nested within another container.
     * @param parent Parent container part of this subpart
     * @param headers Map containing all headers that apply to the part.
     * @param actualStream InputStream containing MIME text to parse; must support mark
     * @param epilogueStream InputStream containing MIME epilogue text to parse
     * @param lineSeparator Line separator algorithm to use
     * @throws IOException on error reading from the input
     */
    public MimeContainerInputPartImpl(MimeContainerInputPart parent, Map headers,InputStream actualStream,
       InputStream epilogueStream,int lineSeparator) throws IOException
    {
        m_parent = parent;
        m_headers = headers;
        m_epilogueStream = epilogueStream;
        m_actualStream = actualStream;
        // A nested part shares the underlying stream with its parent, so it cannot wrap it: a
        // BufferedInputStream reads ahead and would take bytes the parent still has to read.
        if (!m_actualStream.markSupported()) {
            throw new IllegalArgumentException("MimeContainerInputPartImpl: Mark must be supported on the stream"); 
        }
        m_lineSeparator = lineSeparator;
        extractHeaderInfo();
    }
    
    
    /**
     * Returns the preamble to the MIME part if there was any, or an empty array if there was not.
     * The preamble is the MIME-conformant text in a part between the part's header and the start
     * of the actual content that does not belong to the inner part itself.  MIME-aware parsers
     * should ignore the preamble, since it may be intended for non MIME-conformant message systems.
     * Preamble text should never be displayed to an end user.
     */
    public byte[] getPreamble()
    {
        return m_preamble;
    }

    
    /**
     * Returns the next part in the message or null if none is present.  Note that MIME parts
     * return null instead of throwing an exception when no more data is present because of the
     * nature of the parts.  Each part has to decide if it is at the end of its contents before
     * returning.
     * This method throws an IOException if a low-level I/O problem occurs.
     */
    public MimeInputPart nextPart() throws IOException
    {
        // Once closed, every further call returns null.
        if (m_isClosed) {
            return null;
        }
        
        // At this point we probably have something, so close the current one and
        // look for the next one.
        if (m_currentPart != null && !m_currentPart.isClosed()) {
            // Closing the current part is mandatory, since unless we read the
            // data in the part to the boundary it won't let us do anything else
            // with the stream.
            m_currentPart.close();
        }
        m_currentPart = null;

        boolean closeThis = false;
        // m_partInputStream is null before the first part, so the first call always parses a part.
        if (m_partInputStream != null) {
            int state = m_partInputStream.getBoundaryState();
            // Boundary states 2 and 3 mean no further parts follow at this level.
            closeThis = (state == 3 || state == 2);
            
            // As a safety measure, skip anything in the boundary area, as it could be some flavors
            // of whitespace such as tab.
            m_partInputStream.skipAnyBoundary();
        }
        
        if (closeThis) {
            // Once we hit the end boundary, read all the "epilogue"
            // text to throw it out and then close this entire object.
            if (m_epilogueStream != null) {
                // For a nested container the epilogue stream is the parent's part stream, so
                // draining it consumes the rest of the parent's part, up to the parent's next
                // boundary.
                while (m_epilogueStream.read() != -1)
                    ;
            }
            else {
                // The top-level part has no epilogue stream; its stream is closed without reading
                // the epilogue.
                m_actualStream.close();
            }
            m_isClosed = true;
        }
        else {
            m_currentPart = parseNewPart();
        }
        
        return m_currentPart;
    }


    /**
     * Parses the stream for the next part within the MIME type
     * @return MimeInputPart that was just parsed
     */
    private MimeInputPart parseNewPart() throws IOException
    {
        MimeInputPart result = null;

        Map theseHeaders = new HashMap();
        // Headers are read before the part stream is built, and the separator they detect is
        // passed on to it.
        m_lineSeparator = MimeCodec.extractHeaders(m_actualStream,theseHeaders,m_lineSeparator);
        m_partInputStream = new MimeInputStream(m_actualStream, m_boundary, m_lineSeparator, this, false);            
        if (MimePart.typeIsBody(theseHeaders)) {
            // Make the appropriate kind of part
            result = new MimeDataInputPartImpl(this, theseHeaders, m_partInputStream);
        }
        else {
            // A nested container reads its own boundaries from the shared underlying stream and
            // receives this part's stream as its epilogue, which it drains when it reaches its
            // end.
            result = new MimeContainerInputPartImpl(this, theseHeaders, m_actualStream, m_partInputStream, m_lineSeparator);
        }
        
        return result;
    }


    /**
     * Close this container and any child contents contained within. If the contained
     * parts don't have the data read, the skip methods on the streams will read all the
     * contents.
     * @throws IOException on error reading from the input
     */
    public void close() throws IOException
    {
        if (!m_isClosed) {
            // A nested container must consume all of its children and its epilogue so that the
            // parent's stream ends up positioned after it. The top-level part only closes its
            // stream.
            if (m_parent != null) {
                // The container part is all done being read if the nextPart() operation returns
                // null, which indicates there are no more parts at this level.  Thus, call it
                // until it says there are no more.
                while (nextPart() != null) {
                    ;
                }
            }
            else {
                m_actualStream.close();
            }
            
            m_isClosed = true;
        }
    }
    
    
    /**
     * Return the Map containing all of the headers for the current part.
     */
    public Map getAllHeaders()
    {
        return m_headers;
    }

    
    /**
     * Return all the header values for the named header.
     * @param name Name of the header
     * @return String array of the header values for the name.
     */
    public String[] getHeaderValues(String name)
    {
        return MimeHelper.getHeaderValues(m_headers,name);
    }


    /**
     * Return a single string for the named header.
     */
    public String getHeaderString(String name)
    {
        return MimeHelper.getHeaderString(m_headers,name);
    }


    /**
     * Return a single string for the named header formatted in a structured way.
     * @param name Name of the header of interest.
     * @param parmsToKeep Map of parameters for the structured header.
     * @return Full header string
     */
    public String getStructuredHeader(String name,Map parmsToKeep)
    {
        return MimeHelper.getStructuredHeader(m_headers,name,parmsToKeep);
    }

    
    /**
     * Returns the parent of this part.  If this is a root (top-level) part, this will return null.
     */
    public MimeContainerInputPart getParent()
    {
        return m_parent;
    }

    
    /**
     * Returns true if the part is closed and will not return any data.
     */
    public boolean isClosed()
    {
        return m_isClosed;
    }


    /**
     * Notifies the part that the given stream is closed.  The method is provided solely because
     * of the nature of the MIME parsing - the parts are nested within streams, and because of
     * this, even if an outer part is closed it is necessary to ensure that the stream for the
     * inner part is also closed.  Thus, the outer part passes the notification on to its current
     * data part.
     * @param closingStream The MimeInputStream which is being closed.
     */
    public void streamClosed(InputStream closingStream)
    {
        // Only a current data part is notified; a nested container is not.
        if (m_currentPart instanceof MimeDataInputPartImpl) {
            ((MimeDataInputPartImpl)m_currentPart).streamClosed(closingStream);
        }
    }

    /**
     * Finds the stream preamble, content, boundaries, etc and populates the cache of
     * required information extracted from the headers.
     */
    private void extractHeaderInfo() throws IOException
    {
        // Get the boundary so we can find the preamble.
        String contentType = MimeHelper.extractString(m_headers, CONTENT_TYPE);
        m_boundary = MimeHelper.extractBoundary(contentType);

        // Read all the stuff up to the first boundary as the preamble.
        // To do this, read from an intermediate stream, stopping at a boundary.
        MimeInputStream mis = new MimeInputStream(m_actualStream, m_boundary, m_lineSeparator,this,true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int bytesRead;
        // The read returns -1 at the boundary. Everything before it is the preamble, which is an
        // empty array when the boundary comes first.
        while ((bytesRead = mis.read(buf)) >= 0) {
            baos.write(buf,0,bytesRead);
        }
        // The bytes read stopped and are not included in the baos
        mis.close();
        // Boundary state 1 is a middle boundary.
        if (mis.getBoundaryState() != 1) {
            // The first boundary must be a middle one. The other states mean no parts follow, so a
            // container without any part is rejected here.
            throw new IllegalStateException("Found something other than a middle boundary at start of container part.");
        }
        mis.skipAnyBoundary();

        m_preamble = baos.toByteArray();

        // Save the line separator now that the boundary readline has been completed.
        m_lineSeparator = mis.getLineSeparator();
    }


    private int m_lastBoundary;

    private String m_boundary;
    private byte[] m_preamble;
    private MimeInputPart m_currentPart = null;
    private MimeInputStream m_partInputStream = null;
    private boolean m_isClosed = false;
    private InputStream m_actualStream;
    private InputStream m_epilogueStream;
    private Map m_headers;
    private int m_lineSeparator;
    private MimeContainerInputPart m_parent;
}
