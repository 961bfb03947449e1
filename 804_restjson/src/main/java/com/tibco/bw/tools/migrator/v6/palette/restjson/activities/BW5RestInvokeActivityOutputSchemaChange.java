/*
 * Selects the msg element under the RESTOutput root in the JSON plugin namespace. It is the source
 * side of the only output change in InvokeRestInputSignatureMigrator.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5RestInvokeActivityOutputSchemaChange implements ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {


		return "/ns:RESTOutput/msg";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/json");
		return prefixToNsMap;
	}

}
