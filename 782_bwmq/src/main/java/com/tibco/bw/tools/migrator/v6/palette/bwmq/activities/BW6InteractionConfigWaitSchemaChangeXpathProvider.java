/*
 * Points at the waitinterval element under InteractionInput/mqproperties, in all lowercase, by way
 * of a fixed unprefixed XPath and no namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6InteractionConfigWaitSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

	@Override
	public String getXPathExpression() {
		// Written in lowercase, so it differs from the waitInterval path above because XPath
		// matching is case-sensitive.
		return "/InteractionInput/mqproperties/waitinterval";
	}
}
