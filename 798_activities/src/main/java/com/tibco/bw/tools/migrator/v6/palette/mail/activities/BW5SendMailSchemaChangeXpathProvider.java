/*
 * Locates the MIME envelope element under the send-mail input root, binding ns2 to the mail plugin
 * namespace and ns22 to the MIME encoding namespace. Every prefix used in the expression needs an
 * entry in the map, or the path cannot resolve.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5SendMailSchemaChangeXpathProvider implements	ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/ns2:mailActivityInput/ns22:mimeEnvelopeElement";
	}

	//namespace - prefix
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("ns2", "http://www.tibco.com/namespaces/tnt/plugins/mail");
		prefixToNsMap.put("ns22", "http://xmlns.tibco.com/encodings/mime");
		return prefixToNsMap;
	}
	

}
