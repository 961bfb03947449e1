/*
 * Names the BW5 location /ResponseActivityInput/Command as a schema component location, with a
 * null prefix-to-namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5SendRequestActivityCommandXPathExpr implements
		ISchemaComponentLocationXPathExpr {
	public String getXPathExpression() {
		return "/ResponseActivityInput/Command";
	}
	
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}
}
