/*
 * Gives an XPath that selects the root ActivityInputClass element of a JSON render input schema.
 * The ns prefix in that path is mapped to the JSON plugin namespace.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5JsonRenderActivityInputSchemaRemoveActivityInputClass implements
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
