package com.tibco.bw.sharedresource.http.impl;

import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.mime.ContainerMimePart;
import com.tibco.bw.sharedresource.http.api.mime.MimeDataInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimeInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimePart;
import com.tibco.bw.sharedresource.http.impl.io.EmptyInputStream;
import com.tibco.bw.sharedresource.http.impl.io.IOHelper;
import com.tibco.bw.sharedresource.http.impl.io.ProxyInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements TransportEntity
 *
 *
 */
public class HTTPTransportEntityImpl implements TransportEntity
{
    /**
     * In-memory content. Null means the content has not been loaded yet and must be read from
     * m_sourceInputStream.
     */
    protected byte[] m_data;
    /**
     * Proxy handed to readers. setContentStream retargets it instead of replacing it, so earlier
     * holders see the new source.
     */
    protected ProxyInputStream m_entityInputStream;
    protected InputStream m_sourceInputStream;
    protected String m_contentType;
    protected String m_contentID;
    protected String m_contentLocation;
    protected String m_contentDescription;
    
    /**
     * -1 means unknown. FileEntityStore.store always stores content whose length is unknown.
     */
    public long m_contentLength;
    protected Map m_additionalHeaderMap;
    /**
     * Temp file holding the content when a store wrote it to disk. It is deleted and cleared on
     * load or finalization.
     */
    protected File m_stored;
    
    /**
     * Constructor for the TransportEntityImpl.
     *
     */
    public HTTPTransportEntityImpl()
    {
        super();
        this.m_contentType = "unknown/unknown";
        // The proxy must exist before any setContentStream call, because that method retargets it.
        this.m_entityInputStream = new ProxyInputStream(new EmptyInputStream());
        // An empty array makes getContent return zero bytes without reading any stream.
        this.setContent(new byte[0]);
        this.m_contentLength = -1L;
    }

    /**
     * Constructor for the TransportEntityImpl.
     *
     */
    public HTTPTransportEntityImpl(final MimePart part)
    {
        super();
        this.m_contentType = "unknown/unknown";
        // Nested containers are rejected. Multipart content is split into entities by the
        // iterators used in HTTPTransportMessageImpl.
        if (part instanceof ContainerMimePart)
        {
            throw new RuntimeException("nested multi-part mime not supported.");
        }
        // Must precede setContentStream, which dereferences the proxy.
        this.m_entityInputStream = new ProxyInputStream(new EmptyInputStream());
        // This clears m_data, so the content is read lazily from the part's stream.
        this.setContentStream(part.getInputStream());
        this.setContentLocation(part.getLocation());
        this.setContentDescription(part.getDescription());
        this.setContentID(part.getId());
        this.setContentType(part.getType());
        this.m_contentLength = part.getLength();
        this.setAdditionalHeaders(part.getAllHeaders());
    }

    /**
     * Constructor for the TransportEntityImpl.
     *
     */
    public HTTPTransportEntityImpl(final MimeInputPart part)
    {
        super();
        this.m_contentType = "unknown/unknown";
        if (part instanceof ContainerMimePart)
        {
            throw new RuntimeException("nested multi-part mime not supported.");
        }
        this.m_entityInputStream = new ProxyInputStream(new EmptyInputStream());
        // Every non-container input part is cast to MimeDataInputPart. Any other type throws
        // ClassCastException.
        this.setContentStream(((MimeDataInputPart)part).getInputStream());
        this.setContentLocation(part.getHeaderString("content-location"));
        this.setContentDescription(part.getHeaderString("content-description"));
        this.setContentID(part.getHeaderString("content-id"));
        this.setContentType(part.getHeaderString("content-type"));
        this.m_contentLength = ((MimeDataInputPart)part).getContentLength();
        this.setAdditionalHeaders(part.getAllHeaders());
    }

    
    /**
     * Load entire content into memory, close the input stream/reader (if possible).
     * <pre>
     * @pre
     * @post
     * @end
     */
    @Override
	public byte[] getContent()
    {
        // The first call drains the source stream. Later calls return the same array.
        this.loadContent();
        return this.m_data;
    }

    /**
     * Read all data contents into memory.
     * <p>
     * If the contents were stored to a file, the source stream is closed and the file is deleted.
     * </p>
     * @see TransportEntity#setContent(byte[])
     * @see TransportEntity#getContentStream()
     * @see TransportEntity#setContentStream(InputStream)
     */
    @Override
	public void loadContent()
    {
        // Only the first load reads the stream. Afterwards m_data is set, so further calls do
        // nothing until setContentStream clears it.
        if (this.m_data == null)
        {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            IOHelper.copySilent(this.m_sourceInputStream, bytes);
            this.setContent(bytes.toByteArray());
            // Once the content is in memory the temp file is no longer needed. If deletion fails,
            // it falls back to deletion on JVM exit.
            if (this.m_stored != null)
            {
                try
                {
                    this.m_sourceInputStream.close();
                    if (!this.m_stored.delete())
                    {
                        this.m_stored.deleteOnExit();
                    }
                }
                catch (IOException ex)
                {
                    this.m_stored.deleteOnExit();
                }
                // Cleared so finalize does not close and delete a second time.
                this.m_stored = null;
            }
        }
    }

    /**
     * Set the data contents.
     * <p>
     * <B>Warning</B>: Calling this setter during content updates is <i>discouraged</i>.
     * </p>
     * @param data the new data contents.
     * @see TransportEntity#getContent()
     * @see TransportEntity#getContentStream()
     * @see TransportEntity#setContentStream(InputStream)
     */
    @Override
	public void setContent(final byte[] data)
    {
        this.m_data = data;
    }

    /**
     * Get an InputStream for the data contents.
     * <p>
     * If the contents are held in memory, a new stream over them is returned.
     * </p>
     * @return the data contents as an InputStream.
     * @see TransportEntity#getContent()
     * @see TransportEntity#setContent(byte[])
     * @see TransportEntity#setContentStream(InputStream)
     */
    @Override
	public InputStream getContentStream()
    {
        // With in-memory data, each call returns a fresh stream starting at byte 0. Without it,
        // all callers share the proxy and its position over the source.
        if (this.m_data != null)
        {
            this.m_entityInputStream = new ProxyInputStream(new ByteArrayInputStream(this.m_data));
        }
        return this.m_entityInputStream;
    }

    /**
     * Set data from an InputStream.
     * <p>
     * Calling this setter will remove any previous data contents.
     * </p>
     * @param data the InputStream for this data contents.
     * @see TransportEntity#getContent()
     * @see TransportEntity#setContent(byte[])
     * @see TransportEntity#getContentStream()
     */
    @Override
	public void setContentStream(final InputStream data)
    {
        // Clearing m_data makes the next getContent or loadContent read from this stream.
        this.m_sourceInputStream = data;
        this.m_entityInputStream.setTargetInputStream(data);
        this.m_data = null;
    }

    /**
     * Get the expected length of the data.
     *
     * @return the length of the inbound data, or -1 if unknown.
     */
    @Override
	public long getContentLength()
    {
        return this.m_contentLength;
    }

    /**
     * Get the Content Type header value.
     *
     */
    @Override
	public String getContentType()
    {
        return this.m_contentType;
    }

    /**
     * Set the Content Type header value.
     *
     */
    @Override
	public void setContentType(final String contentType)
    {
        this.m_contentType = contentType;
    }

    /**
     * Get the Content-ID string.
     *
     */
    @Override
	public String getContentID()
    {
        return this.m_contentID;
    }

    /**
     * Set the Content-ID header value.
     *
     */
    @Override
	public void setContentID(final String contentID)
    {
        this.m_contentID = contentID;
    }

    /**
     * Get the Content-Location header value.
     *
     */
    @Override
	public String getContentLocation()
    {
        return this.m_contentLocation;
    }

    /**
     * Set the Content-Location header.
     *
     */
    @Override
	public void setContentLocation(final String contentLocation)
    {
        this.m_contentLocation = contentLocation;
    }

    /**
     * Get the Content-Description header value.
     *
     */
    @Override
	public String getContentDescription()
    {
        return this.m_contentDescription;
    }

    /**
     * Set the Content-Description header value.
     *
     */
    @Override
	public void setContentDescription(final String contentDescription)
    {
        this.m_contentDescription = contentDescription;
    }

    /**
     * Get the map of header values not falling into the categories supported by this interface API.
     *
     */
    @Override
	public Map getAdditionalHeaders()
    {
        // Created lazily. The constructors may have stored the part's own map here, so this is not
        // always a fresh HashMap.
        if (this.m_additionalHeaderMap == null)
        {
            this.m_additionalHeaderMap = new HashMap();
        }
        return this.m_additionalHeaderMap;
    }

    /**
     * Sets the store location information
     * <pre>
     * @pre
     * @post
     * @param loc , String. The identifier for the location where the data content was stored; must be passed to a TransportEntityStore to get the actual data contents as an InputStream.
     * @end
     */
    @Override
	public void setStoreID(final String loc)
    {
        // Marks the content as file-backed. loadContent and finalize close the source and delete
        // this file.
        this.m_stored = new File(loc);
    }

    /**
     * Get the previously stored location information, if any.
     * <pre>
     * @pre
     * @post
     * @return File, String. The identifier for the location where the data contents were stored; must be passed to a TransportEntityStore to get the actual data contents as an InputStream.
     * @end
     */
    public File getStoreLocation()
    {
        return this.m_stored;
    }

    /**
     * Cleans up any temporary input streams and stored files as necessary.
     * <pre>
     * @pre
     * @post
     * @exception Throwable
     * @end
     */
    @Override
    protected void finalize() throws Throwable
    {
        // A temp file that was never loaded is removed here. A close failure falls back to
        // deletion on JVM exit.
        if (this.m_stored != null)
        {
            try
            {
            	m_sourceInputStream.close();
                if (!this.m_stored.delete())
                {
                    this.m_stored.deleteOnExit();
                }
            }
            catch (IOException ex)
            {
                this.m_stored.deleteOnExit();
            }
            this.m_stored = null;
        }
    }
    /**
     * The given map is held as is, not copied.
     */
    private void setAdditionalHeaders(Map headerMap)
    {
    	m_additionalHeaderMap = headerMap;
    }
    
}
