/*
 * Returns the same mqproperties path under InteractionInput as the other destination provider,
 * with no namespace map, so both name one element.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6MqPropertiesDestinationSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		return "/InteractionInput/mqproperties";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		// No namespace prefixes appear in the path, so no map is supplied.
		return null;
	}
}
