package com.tibco.bw.odata.model;

/**
 * The session of an OData connection; an external one carries the identity.
 */
public interface Session {

	public boolean isExternal();
}
