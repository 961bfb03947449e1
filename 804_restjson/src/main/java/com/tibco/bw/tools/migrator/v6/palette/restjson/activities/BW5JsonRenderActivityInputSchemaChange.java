/*
 * Gives an XPath that selects the root ActivityInputClass element in the JSON plugin namespace.
 * This is the same path and prefix map as the RemoveActivityInputClass locator.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5JsonRenderActivityInputSchemaChange implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns:ActivityInputClass";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/json");
		return prefixToNsMap;
	}

}
