/*
 * Supplies empty schema-change location data: both the XPath expression and the
 * prefix-to-namespace map come back null.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6WaitForTCPRequestOutputSchemaChange implements ISchemaComponentLocationXPathExpr {

	public String getXPathExpression() {
		return null;
	}

	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}
}
