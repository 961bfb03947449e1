/*
 * Points at the waitInterval element under InteractionInput/mqproperties, with a capital I, by way
 * of a fixed unprefixed XPath and no namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5InteractionWaitSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

	@Override
	public String getXPathExpression() {
		// XPath steps are case-sensitive, so this matches waitInterval but not waitinterval.
		return "/InteractionInput/mqproperties/waitInterval";
	}
}
