/*
 * Points at the document root, "/". No prefix is used, so getPrefixToNamespaceMap returns null.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6JsonRenderActivityInputSchemaChange implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
