/*
 * Lifecycle contract for a product handler: start and stop, either of which may throw any
 * Exception.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

public interface ProductSpecificHandler
{
    public void start() throws Exception;
    public void stop() throws Exception;
}
