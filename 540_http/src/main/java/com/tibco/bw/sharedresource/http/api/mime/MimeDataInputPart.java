package com.tibco.bw.sharedresource.http.api.mime;

import java.io.InputStream;

/**
 * MimeDataInputPart represents a MIME data part, which is not a container.
 * Standard data parts can get the length of their data in bytes and provide
 * their contents either raw or decoded.
 */
public interface MimeDataInputPart extends MimeInputPart
{
    /**
     * Returns the actual length of the data part, which should be the same as
     * the value of the Content-Length header, if present and correct.
     */
    public long getLength();

    /**
     * Returns a standard java stream object for the part's contents.
     */
    public InputStream getInputStream();

    /**
     * Returns a stream for the decoded data contents, if decoding is supported.
     * If the stream cannot be returned, this returns null.
     */
    public InputStream getDecodedStream();
    
    /**
     * As a convenience method, this isolates the complexity of determining if a MIME part can
     * be read and handled using its decoded stream (as opposed to just the raw bits) and returns
     * the result.
     */
    public boolean isSupportedContentTransferEncoding();
    
    /**
     * Returns the content transfer encoding supplied in the Content-Transfer-Encoding header, or returns
     * null if no such encoding is supplied.
     */
    public String getContentTransferEncoding();
    
    /**
     * Returns the value of the Content-Length header from this part, or -1 if no value is present.
     * This value is an indicator of the part's length as supplied by the source of the part.
     * @see #getLength()
     */
    public long getContentLength();
}
