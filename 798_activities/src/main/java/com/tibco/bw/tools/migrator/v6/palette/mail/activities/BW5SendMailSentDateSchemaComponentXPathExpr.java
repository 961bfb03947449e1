/*
 * Points at the sentdate element directly under the send-mail input root. Only the root is
 * qualified through ns, so sentdate is matched as an element in no namespace. The map is rebuilt
 * on each call.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5SendMailSentDateSchemaComponentXPathExpr implements	ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns:mailActivityInput/sentdate";
	}

	//namespace - prefix
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/mail");
		return prefixToNsMap;
	}
	

}
