/*
 * Gives the location of each dynamicProperty element under InteractionInput/dynamicProperties, as
 * an unprefixed XPath string with no namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6MqDynamicPropertiesSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		// The last step is dynamicProperty, whereas the matching dynamic-properties path above
		// ends in property.
		return "/InteractionInput/dynamicProperties/dynamicProperty";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
