/*
 * Returns null for both XPath and prefix map; it is the target side of the Parameters change in
 * InvokeRestInputSignatureMigrator.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6RestInvokeAcivityInputSchemaChangeParameter implements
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
