/*
 * Selects Parameters under the namespaced ActivityInput root. It is paired in
 * InvokeRestInputSignatureMigrator with a target locator that returns null for both of its
 * methods.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5RestInvokeAcivityInputSchemaChangeParameter implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		// Only the first step carries the ns prefix, so under XPath rules Parameters matches an
		// element that has no namespace.
		return "/ns:ActivityInput/Parameters";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/json");
		return prefixToNsMap;
	}

}
