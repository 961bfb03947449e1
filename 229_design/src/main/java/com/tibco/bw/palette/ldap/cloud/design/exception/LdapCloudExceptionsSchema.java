/*
 * Loads the fault schema from a classpath resource through one shared instance and turns a fixed
 * list of fault element names into XSD element declarations, so callers get the plugin's fault
 * types without loading the schema themselves.
 */
package com.tibco.bw.palette.ldap.cloud.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class LdapCloudExceptionsSchema extends BWExtensionActivitySchema  {
	private static String SCHEMA_FILE_PATH = "/schema/LdapCloudExceptions.xsd";
	private static final String[] CLOUD_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[]{"LDAPCloudPluginException","AzureADException"};
	private static LdapCloudExceptionsSchema INSTANCE = new LdapCloudExceptionsSchema();
	/**
	 * The leading slash makes the path absolute from the classpath root rather than relative to
	 * this class's package, and a missing resource yields null.
	 */
	protected InputStream getSchemaAsInputStream() {
		Class thisClass = this.getClass();
		return thisClass.getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	    public static List<XSDElementDeclaration> getLdapCloudPluginFaultTypes() {
	        return getFaultElements(CLOUD_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	    }

	    private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
	        List<XSDElementDeclaration> faultTypeElements = new ArrayList<>();
	        // A null schema gives back an empty list, not an exception.
	        XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
	        if (fileExceptionsSchema != null) {
	            for (String faultElementName :faultNames) {
	                XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
	                // Names that resolve to null are skipped, so the list keeps array order but
	                // may hold fewer entries than names.
	                if (faultTypesElement != null) {
	                    faultTypeElements.add(faultTypesElement);
	                }
	            }
	        }
	        return faultTypeElements;
	    }
}
