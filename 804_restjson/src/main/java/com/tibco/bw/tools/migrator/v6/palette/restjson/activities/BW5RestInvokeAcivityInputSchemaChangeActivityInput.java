/*
 * Selects the root ActivityInput element in the JSON plugin namespace. It is the source side of
 * the ActivityInput-to-RestActivityInput change in InvokeRestInputSignatureMigrator.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5RestInvokeAcivityInputSchemaChangeActivityInput implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns:ActivityInput";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/json");
		return prefixToNsMap;
	}

}
