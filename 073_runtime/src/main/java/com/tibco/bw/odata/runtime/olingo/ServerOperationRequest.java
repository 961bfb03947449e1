package com.tibco.bw.odata.runtime.olingo;

/**
 * This enum lists the various OData request operations.
 *
 */
public enum ServerOperationRequest {

	/**
	 * Constant names are lower case, unlike the capitalised keys used in the method map.
	 */
	read, create, update, delete, query;
}
