/*
 * Gives the unprefixed path to QueryParameters under RestActivityInput/Parameters. Because no
 * prefix is used, the namespace map is null.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6RestInvokeAcivityInputSchemaChangeQuery implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/RestActivityInput/Parameters/QueryParameters";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
