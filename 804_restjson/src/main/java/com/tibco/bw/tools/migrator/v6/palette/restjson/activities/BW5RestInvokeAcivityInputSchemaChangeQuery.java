/*
 * Selects the Query element under ActivityInput/Parameters in the JSON plugin namespace.
 * InvokeRestInputSignatureMigrator pairs it with the unprefixed target path
 * RestActivityInput/Parameters/QueryParameters.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5RestInvokeAcivityInputSchemaChangeQuery implements
		ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns:ActivityInput/Parameters/Query/";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/json");
		return prefixToNsMap;
	}

}
