/*
 * Locates the MIME envelope element under the outputClass root of the receive-mail output, as an
 * XPath plus the prefix bindings that resolve it. ReceiveMailActivityTypeSignatureMigrator uses it
 * as the source side, paired with BW6ReceiveMailSchemaChangeXpathProvider.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5ReceiveMailSchemaChangeXpathProvider implements	ISchemaComponentLocationXPathExpr {

	@Override
	public String getXPathExpression() {
		return "/pfx2:outputClass/pfx:mimeEnvelopeElement";
	}

	//namespace - prefix
	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		Map<String, String> prefixToNsMap = new HashMap<String, String>();
		prefixToNsMap.put("pfx2", "http://www.tibco.com/namespaces/tnt/plugins/mail");
		prefixToNsMap.put("pfx", "http://xmlns.tibco.com/encodings/mime");
		return prefixToNsMap;
	}
	

}
