package com.tibco.bw.palette.sap.design.util;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

/**
 * Loads headers.xsd from the classpath and answers whether a name is a declared header element.
 */
public class HeaderSchema extends BWExtensionActivitySchema {

    static private String schemaPath = "/schema/headers.xsd";
    /**
     * Static, so one loaded schema is shared by all instances; if loading returns null, the next
     * call tries again.
     */
    static XSDSchema schema = null;

    public XSDSchema getSchema(){
        if (schema==null)
            schema = super.loadSchema();
        return schema;
    }

    public static HeaderSchema INSTANCE = new HeaderSchema();

    @Override
    public XSDSchema loadSchema() {
    	return (super.loadSchema());
    }

    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(schemaPath);
    }

    /**
     * Check if the header schema declares an element with the given name.
     *
     * @param label
     *            the name of the Element to look for
     * @return true if such an element is declared
     */
    public boolean isHeaderElement(String label) {
        if (label == null)
            return false;
        // Only top-level element declarations are compared, and names must match exactly, case
        // included.
        for (Iterator iter = getSchema().getContents().iterator(); iter.hasNext();) {
            XSDSchemaContent content = (XSDSchemaContent) iter.next();
            if (content instanceof XSDElementDeclaration) {
                XSDElementDeclaration elem = (XSDElementDeclaration) content;
                if (elem.getName() != null && elem.getName().equals(label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
