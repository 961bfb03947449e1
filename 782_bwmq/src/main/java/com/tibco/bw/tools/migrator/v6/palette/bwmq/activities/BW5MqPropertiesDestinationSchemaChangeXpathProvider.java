/*
 * Gives the location of the mqproperties element under InteractionInput, the same path the other
 * destination provider and the last-segment input provider return.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5MqPropertiesDestinationSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		return "/InteractionInput/mqproperties";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		// A null map here means the XPath is read without namespace prefixes.
		return null;
	}
}
