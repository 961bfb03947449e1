/*
 * Supplies a USERID XPath that the constructor flag fixes once per instance:
 * /TransactionInput/USERID in legacy mode, otherwise /InteractionInput/USERID. The
 * prefix-to-namespace map is null because neither path uses prefixes.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5InteractionConfigUseridSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {

	
	private String expr;

	public BW5InteractionConfigUseridSchemaChangeXpathProvider(boolean legacyMode) {
		if(legacyMode) {
			expr = "/TransactionInput/USERID";
		} else {
			expr = "/InteractionInput/USERID";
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
