/*
 * Locates the MIME envelope under the send-mail input root, with ns bound to the mail plugin
 * namespace and ns0 to the MIME encoding namespace. Each call builds a new map, so a caller may
 * change it without affecting later calls.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW6SendMailSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {

    public String getXPathExpression() {
        return "/ns:mailActivityInput/ns0:mimeEnvelopeElement";
    }

    // namespace - prefix
    public Map<String, String> getPrefixToNamespaceMap() {
        Map<String, String> prefixToNsMap = new HashMap<String, String>();
        prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/mail");
        prefixToNsMap.put("ns0", "http://xmlns.tibco.com/encodings/mime");
        return prefixToNsMap;
    }

}
