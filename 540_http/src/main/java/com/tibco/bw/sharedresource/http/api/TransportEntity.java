/*
 * Describes one message part: its content, held as a byte array or as an input stream, with
 * content type, ID, location and description, extra headers and a store ID.
 */
package com.tibco.bw.sharedresource.http.api;

import java.io.InputStream;
import java.util.Map;

public interface TransportEntity {


    public void loadContent();

    public byte[] getContent();

    public void setContent( byte[] content);
    
    public InputStream getContentStream();

    public void setContentStream( InputStream MimeDecodedInputStream);

    public long getContentLength();

    public String getContentType();

    public void setContentType( String contentType);

    public String getContentID();

    public void setContentID( String contentID);

    public String getContentLocation();

    public void setContentLocation( String contentLocation);

    public String getContentDescription();

    public void setContentDescription( String contentDescription);

    /**
     * Headers keyed by name with string values, kept apart from the fixed descriptors above.
     */
    public Map<String, String> getAdditionalHeaders();


    public void setStoreID( String storeID);
    

}
