package com.tibco.bw.tools.migrator.v6.palette.java;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

/**
 * The Class BW6JavacodeSchemaChangeXpathProvider provides the BW6 Java Code activity input schema
 * component that change.
 */
public class BW6JavacodeSchemaChangeXpathProvider 
implements ISchemaComponentLocationXPathExpr {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.ISchemaComponentLocationXPathExpr#getXPathExpression()
     */
    @Override
    public String getXPathExpression() {
        // Root element name of the BW6 Java activity input. It replaces the BW5.x name given by
        // BW5JavacodeSchemaChangeXpathProvider.
        return "JavaMethodActivityInput"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.ISchemaComponentLocationXPathExpr#getPrefixToNamespaceMap()
     */
    @Override
    public Map<String, String> getPrefixToNamespaceMap() {

        // No prefix map is supplied because the expression above uses no namespace prefix.
        return null;
    }

}
