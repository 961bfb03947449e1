/*
 * Supplies no location at all: the XPath expression and the prefix map are both null.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6JsonRenderActivityInputSchemaRemoveActivityInputClass
		implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return null;
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		return null;
	}

}
