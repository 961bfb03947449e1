package com.tibco.bw.odata.model;

/**
 * The OData connection's identity settings.
 */
public interface ODataConnectionConfig {

	public boolean isHasExternalIdentity();

	public Session getSession();
}
