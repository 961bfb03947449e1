package com.tibco.bw.tools.migrator.v6.palette.java;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

/**
 * The Class BW5JavacodeSchemaChangeXpathProvider provides the BW5.x Java Code activity schema
 * component that change.
 */
public class BW5JavacodeSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.ISchemaComponentLocationXPathExpr#getXPathExpression()
     */
    @Override
    public String getXPathExpression() {

        // Root element name of the BW5.x Java Code activity input; BW5JavacodeSignatureMigrator
        // pairs it with the BW6 name to describe the rename.
        return "javaCodeActivityInput"; //$NON-NLS-1$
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
