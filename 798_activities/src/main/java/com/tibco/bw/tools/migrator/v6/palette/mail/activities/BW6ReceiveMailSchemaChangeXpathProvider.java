/*
 * Target-side location of the MIME envelope in the receive-mail output, used opposite
 * BW5ReceiveMailSchemaChangeXpathProvider. The Receive-Mail root is unprefixed and so matches in
 * no namespace; only the envelope element is qualified, through tns1.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW6ReceiveMailSchemaChangeXpathProvider implements	ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/Receive-Mail/tns1:mimeEnvelopeElement";
	}

	//namespace - prefix
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("tns1", "http://tns.tibco.com/bw/activity/receivemail/xsd/mime");
		return prefixToNsMap;
	}
	

}
