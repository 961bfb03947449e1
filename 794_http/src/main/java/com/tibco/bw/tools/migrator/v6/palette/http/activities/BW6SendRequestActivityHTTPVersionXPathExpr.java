/*
 * Both methods return null, so this BW6 HTTPVersion location gives neither an XPath expression nor
 * a prefix-to-namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6SendRequestActivityHTTPVersionXPathExpr implements
		ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		return null;
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}
}
