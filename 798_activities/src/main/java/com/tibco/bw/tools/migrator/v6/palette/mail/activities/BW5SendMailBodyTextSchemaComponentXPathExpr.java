/*
 * Points at the bodyText element inside bodyElement of the send-mail input. Only the root carries
 * the ns prefix, so bodyElement and bodyText are matched as elements in no namespace.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5SendMailBodyTextSchemaComponentXPathExpr implements	ISchemaComponentLocationXPathExpr {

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
