/*
 * Gives the same path and binding as BW5SendMailBodyTextSchemaComponentXPathExpr. The path is
 * bodyText inside bodyElement under the ns-qualified input root, and the two inner elements are
 * matched in no namespace.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW6SendMailBodyTextSchemaComponentXPathExpr implements	ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns:mailActivityInput/bodyElement/bodyText";
	}

	//namespace - prefix
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/mail");
		return prefixToNsMap;
	}
	

}
