/*
 * Gives the location of each property element under InteractionInput/dynamicProperties, as an
 * unprefixed XPath string with no namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5MqDynamicPropertiesChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		return "/InteractionInput/dynamicProperties/property";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		// No prefix map is needed because the path carries no prefixes.
		return null;
	}

}
