/*
 * Receives callbacks from a transport: incoming messages through processMessage, and exceptions
 * tied to a transport context through processReplyException.
 */
package com.tibco.bw.sharedresource.http.api.client;

import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportMessage;

public interface TransportApplication {

    public void processMessage( TransportMessage tcin);

    public void processReplyException( TransportContext tc, Exception e);


}
