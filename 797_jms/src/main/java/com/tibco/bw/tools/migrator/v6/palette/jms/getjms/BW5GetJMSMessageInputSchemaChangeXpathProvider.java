/*
 * Names where the BW5 JMS activity input root sits for schema-change matching: the XPath
 * /ns:ActivityInput, with prefix ns bound to the JMS plugin namespace in a map built anew on each
 * call.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.getjms;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

public class BW5GetJMSMessageInputSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr
{
    @Override
    public Map<String, String> getPrefixToNamespaceMap()
    {
        Map<String, String> prefixToNsMap = new HashMap<>();
        prefixToNsMap.put("ns",
                "http://www.tibco.com/namespaces/tnt/plugins/jms");
        return prefixToNsMap;
    }

    @Override
    public String getXPathExpression()
    {
        return "/ns:ActivityInput";
    }

}
