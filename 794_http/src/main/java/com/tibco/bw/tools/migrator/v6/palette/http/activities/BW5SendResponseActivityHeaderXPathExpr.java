/*
 * Supplies /ResponseActivityInput/Header, the same path BW5SendRequestActivityHeaderXPathExpr
 * returns, with a null prefix-to-namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5SendResponseActivityHeaderXPathExpr implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ResponseActivityInput/Header";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
