/*
 * Server-side transport driver contract: beyond the base driver, it derives a reply context from
 * the context of an incoming request.
 */
package com.tibco.bw.sharedresource.http.api.server;

import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;

public interface HTTPServerTransportDriver extends TransportDriver {
	
    public TransportContext createReplyContext(TransportContext requestContext) throws HTTPException ;	

}
