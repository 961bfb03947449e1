/*
 * Supplies the fixed XPath /InteractionInput/Userid as a schema component location, with a null
 * prefix-to-namespace map because the path uses no prefixes.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6InteractionConfigUseridSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/InteractionInput/Userid";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
