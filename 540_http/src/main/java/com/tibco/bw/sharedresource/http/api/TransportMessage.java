package com.tibco.bw.sharedresource.http.api;

import com.tibco.bw.sharedresource.http.api.mime.MimeInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimePart;

import java.util.Iterator;

/**
 * A body entity plus optional attachments, tied to the transport context it belongs to.
 */
public interface TransportMessage {

    public TransportContext getTransportContext();

    public void setTransportContext( TransportContext transportContext);
    
    public void setMimeContent( MimePart mpart);

    public void setMimeContent( MimeInputPart mpart);
    
    public TransportEntity getBody();

    public void setBody( TransportEntity body);

    /**
     * An Iterator can be walked only once, so code that reads the attachments should not expect to
     * read them again from the same iterator.
     */
    public Iterator<TransportEntity> getAttachments();

    public void setAttachments( Iterator<TransportEntity> attachments);

    public String getContentBoundary();

    public void setContentBoundary( String contentBoundary);
    
    /**
     * Get the HTTP headers present in the http message body.
     * @return HTTP headers present in the http message body.
     */
    public String getHeaders();

    /**
     * Set the HTTP headers present in the http message body.
     * @param httpHeaderString HTTP headers present in the http message body.
     */
    public void setHeaders(String httpHeaderString);

    /**
     * Get the http message call back.
     * @return the http callback.
     */
    public Object getHttpCallBack();
    
    /**
     * Set the http message call back.
     * @param callback the http callback to be set.
     */
     public void setHttpCallBack(Object callback);
}
