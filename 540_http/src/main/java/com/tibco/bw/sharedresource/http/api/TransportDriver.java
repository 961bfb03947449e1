/*
 * Declares a factory for transport objects: a context, entities built from a byte array or an
 * input stream with content type, ID, location and description, and messages that pair an entity
 * body with a context.
 */
package com.tibco.bw.sharedresource.http.api;

import java.io.InputStream;

public interface TransportDriver {


    /**
     * Of the factory methods here, only this one declares HTTPException.
     */
    public TransportContext createTransportContext() throws HTTPException;

    public TransportEntity createTransportEntity();

    public TransportEntity createTransportEntity( byte[] body, String contentType, String contentID, String contentLocation, String contentDescription);

    public TransportEntity createTransportEntity( InputStream body, String contentType, String contentID, String contentLocation, String contentDescription);

    public TransportMessage createTransportMessage();

    public TransportMessage createTransportMessage( TransportEntity body,  TransportContext tc);

}
