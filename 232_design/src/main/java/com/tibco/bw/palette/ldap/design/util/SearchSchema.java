/*
 * Loads the LDAP search activity's input and output element declarations from a classpath XSD and
 * caches them, with the parsed schema, in static fields. Each getter loads the schema through the
 * shared instance on first need and resolves its element once; a null from resolution is retried
 * on the next call.
 */
package com.tibco.bw.palette.ldap.design.util;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Helper class to load definition schema and return type definitions.
 *
 */


public class SearchSchema extends BWExtensionActivitySchema {

	private static SearchSchema INSTANCE = new SearchSchema();
	private final static String SCHEMA_FILE_PATH = "/schema/ldap_inetorgperson.xsd";
	
	private static final String INPUT_TYPE_ELEMENT_NAME     = "LDAP_Search_InputSchema";
	private static XSDElementDeclaration activityInputType = null;
	private static final String OUTPUT_TYPE_ELEMENT_NAME    = "LDAP_Search_OutputSchema";
	private static XSDElementDeclaration activityOutputType = null;
	/**
	 * Empty, so getFaultElements resolves nothing and returns an empty list.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = new String[0];
	
	/**
	 * Shared by all three getters, so whichever runs first loads the schema for the others.
	 */
	private static XSDSchema pluginSchema = null;
	
	
	public static XSDElementDeclaration getInputType()  {
            if (pluginSchema == null) {
            	pluginSchema = INSTANCE.loadSchema();
            }
            if (activityInputType == null) {
            	activityInputType =
                        pluginSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
            }
            return activityInputType;
    }

    public static XSDElementDeclaration getOutputType() {
     	
            if (pluginSchema == null) {
            	pluginSchema = INSTANCE.loadSchema();
            }
            if (activityOutputType == null) {
            	activityOutputType =
                        pluginSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
            }
            return activityOutputType;
    }

    /**
     * Returns null only when the names array is null; otherwise it returns a list of the names
     * that resolve, which stays empty if the schema fails to load.
     */
    public static List<XSDElementDeclaration> getFaultElements()  {
        
            if (FAULT_TYPE_ELEMENT_NAMES != null && !"".equals(FAULT_TYPE_ELEMENT_NAMES)) {
            	List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
                if (pluginSchema == null) {
                	pluginSchema = INSTANCE.loadSchema();
                }
                if (pluginSchema != null) {
                    for (String faultElementName : FAULT_TYPE_ELEMENT_NAMES) {
                        XSDElementDeclaration faultTypesElement = pluginSchema.resolveElementDeclaration(faultElementName);
                        if (faultTypesElement != null)
                        	faultTypeElements.add(faultTypesElement);
                    }
                    return faultTypeElements;
                }
                return faultTypeElements;
            }
            return null;
    }
	
    /**
     * Stream the base class parses when loadSchema runs; the leading slash resolves the path from
     * the classpath root.
     */
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
}
