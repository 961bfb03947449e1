/*
 * Supplies the fixed XPath /InteractionInput/TranId as a schema component location, with a null
 * prefix-to-namespace map because the path uses no prefixes.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6InteractionConfigTranIdSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/InteractionInput/TranId";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
