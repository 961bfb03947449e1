/*
 * Supplies a PASSWORD XPath that the constructor flag fixes once per instance:
 * TransactionInput/PASSWORD in legacy mode, otherwise InteractionInput/PASSWORD. Both paths are
 * relative, and the prefix-to-namespace map is null because neither path uses prefixes.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5InteractionConfigPasswordSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {

	private String expr;

	public BW5InteractionConfigPasswordSchemaChangeXpathProvider(boolean legacyMode) {
		if(legacyMode) {
			expr = "TransactionInput/PASSWORD";
		} else {
			expr = "InteractionInput/PASSWORD";
		}
	}

	@Override
	public String getXPathExpression() {
		return expr;
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
