/*
 * Gives the BW5 side of the Get JMS Queue Message input schema change: the XPath /ns:ActivityInput
 * and a map binding ns to the JMS plugin namespace, the same pair the Get JMS message provider
 * returns.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.getjms;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"PMD.MethodArgumentCouldBeFinal",
                    "PMD.LocalVariableCouldBeFinal",
                    "PMD.NullAssignment"})
public class BW5GetJMSQueueMessageSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr
{
    public BW5GetJMSQueueMessageSchemaChangeXpathProvider()
    {
        super();
    }

    @Override
    public String getXPathExpression()
    {
        return "/ns:ActivityInput";
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.bw.migration.ISchemaComponentLocationXPathExpr#getPrefixToNamespaceMap()
     */
    @Override
    public Map<String, String> getPrefixToNamespaceMap()
    {
        // A new map is built on each call, so a caller that edits the returned map leaves later
        // calls unaffected.
        Map<String, String> prefixToNsMap = new HashMap<>();
        prefixToNsMap.put("ns", "http://www.tibco.com/namespaces/tnt/plugins/jms");
        return prefixToNsMap;
    }

}
