/*
 * Gives the BW6 side of the Get JMS input schema change: the unprefixed XPath
 * /GetJMSActivityInput, so no prefix map is needed and null is returned for it.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.getjms;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6GetJMSMessageInputSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr
{

    @Override
    public Map<String, String> getPrefixToNamespaceMap()
    {
        return null;
    }


    @Override
    public String getXPathExpression()
    {
        return "/GetJMSActivityInput";
    }

}
