/*
 * Supplies schema-change location data for the wait-for-TCP-request output: no XPath expression,
 * and a prefix map that binds ns to the TCP plugin namespace.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5WaitForTCPRequestOutputSchemaChange implements ISchemaComponentLocationXPathExpr {

	public String getXPathExpression() {
		return null;
	}

	public Map<String, String> getPrefixToNamespaceMap() {
		// A new map is built on each call, so each caller gets its own instance.
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://xmlns.tibco.com/2003/5/bw/plugins/tcp");
		return prefixToNsMap;
	}
}
