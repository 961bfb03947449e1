/*
 * Gives the BW6 side of the Get JMS Queue Message input schema change: the unprefixed XPath
 * /GetJMSActivityInput, the same one the Get JMS message provider returns.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.getjms;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

@SuppressWarnings({"PMD.MethodArgumentCouldBeFinal",
                    "PMD.LocalVariableCouldBeFinal",
                    "PMD.NullAssignment"})
public class BW6GetJMSQueueMessageSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr
{
    public BW6GetJMSQueueMessageSchemaChangeXpathProvider()
    {
        super();
    }

    @Override
    public String getXPathExpression()
    {
        return "/GetJMSActivityInput";
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.bw.migration.ISchemaComponentLocationXPathExpr#getPrefixToNamespaceMap()
     */
   @Override
    public Map<String, String> getPrefixToNamespaceMap()
    {
        // Null rather than an empty map, because the XPath uses no prefixes; callers must accept a
        // null map.
        return null;
    }

}
