/*
 * Supplies the BW5 XPath /ResponseActivityInput/Headers/Content-Length as a schema component
 * location; getPrefixToNamespaceMap returns null, so no prefixes are mapped.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5SendResponseActivityHeadersContentLengthXPathExpr implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ResponseActivityInput/Headers/Content-Length";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
