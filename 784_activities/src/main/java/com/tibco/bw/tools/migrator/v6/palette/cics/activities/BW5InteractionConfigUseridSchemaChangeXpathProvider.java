/*
 * Supplies the XPath to the USERID element of a CICS activity's input schema, rooted at
 * TransactionInput or InteractionInput depending on the constructor flag.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5InteractionConfigUseridSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	private String xPathExpression;
	public BW5InteractionConfigUseridSchemaChangeXpathProvider ( boolean isTransaction){
		if (isTransaction)
			xPathExpression = "/TransactionInput/USERID"; 
		else
			xPathExpression = "/InteractionInput/USERID";
	}
	public String getXPathExpression() {
		return xPathExpression;
	}
	public Map<String, String> getPrefixToNamespaceMap() {
		// No namespace map is given, since neither path uses prefixes.
		return null;
	}
}
