package com.tibco.bw.plugin.sap.util;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * A connection manager's references to its pools ("&lt;resource&gt;#clientConnectionPool.NAME",
 * "&lt;resource&gt;#serverConnectionPool.NAME"), and the connection types that the migrated SAP
 * connection names.
 */
public interface SAPBW5MigrationConstants {

	ExpandedName CLIENT_POOL_EXP_NAME = ExpandedName.makeName("clientConnectionPoolRef");

	ExpandedName SERVER_POOL_EXP_NAME = ExpandedName.makeName("serverConnectionPoolRef");

	/** Dedicated application server, load balancing, SNC. */
	String[] CLIENT_CONN_TYPES = { "Dedicated Application Server", "Load Balancing", "SNC" };

	/** Default, SNC. */
	String[] SERVER_CONN_TYPES = { "Default", "SNC" };
}
