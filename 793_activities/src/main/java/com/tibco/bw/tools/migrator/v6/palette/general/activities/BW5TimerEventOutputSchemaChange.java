package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

/**
 * This class provided a location path and the appropriate prefix bindings to resolve a schema element 
 * in the BW5.x Timer Event schema.  
 */
public class BW5TimerEventOutputSchemaChange implements ISchemaComponentLocationXPathExpr {

    /**
     * Selects the Day_Of_Month child of the root element, whatever the root is named.
     */
    @Override
    public String getXPathExpression() {
        // BW5 Timer Event output schema has element Day_Of_Month that has changed to DayOfMonth in BW6
        return "/*/Day_Of_Month"; //$NON-NLS-1$
    }

    /**
     * Null means no prefix bindings, because the path uses only unprefixed names.
     */
    @Override
    public Map<String, String> getPrefixToNamespaceMap() {
        // no prefixes are required for this XPath expr.
        return null;
    }

}
