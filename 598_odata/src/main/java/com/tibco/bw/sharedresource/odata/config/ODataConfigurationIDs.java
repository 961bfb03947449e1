/*
 * Byte identifiers for the module properties holding the service URL, schema, metadata and
 * version.
 */
package com.tibco.bw.sharedresource.odata.config;

@SuppressWarnings("nls")
public interface ODataConfigurationIDs {
	// Module Property ID
	public static final byte URL = 1;
	public static final byte SCHEMA = 2;
	public static final byte METADATA = 3;
	public static final byte VERSION = 4;
}
