/*
 * Gives an XPath that selects the root ActivityOutputClass element of a JSON parser output schema.
 * The ns prefix in that path is bound to the JSON plugin namespace.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5JsonParserActivityOutputSchemaRemoveActivityOutputClass
		implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns:ActivityOutputClass";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		// A new map is built on every call, so a caller that changes one result does not affect
		// later calls.
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/json");
		return prefixToNsMap;
	}

}
