/*
 * Serves the shared LdapPluginFault element declaration from a classpath XSD through the
 * BWExtensionActivitySchema base class. Every static getter calls loadSchema on the single shared
 * instance and resolves that same element name, so the seven getters differ only in name and any
 * change to the fault element affects all of them.
 */
package com.tibco.bw.palette.ldap.design.util;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Helper class to load definition schema and return type definitions.
 */

@SuppressWarnings("restriction")
public class LdapSchemaHelper extends BWExtensionActivitySchema  {

    /**
     * Public and not final; the static getters read it on every call.
     */
    public static LdapSchemaHelper INSTANCE = new LdapSchemaHelper();
    private final static String SCHEMA_FILE_PATH = "/schema/LdapPlugin.xsd";

   
    /**
     * Supplies the stream the base class loads; getResourceAsStream gives null if the resource is
     * missing, and the leading slash makes the path relative to the classpath root.
     */
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
    
   
    /**
     * Resolves the "LdapPluginFault" element, the same element used by every other getter.
     */
    public static XSDElementDeclaration  getLdapSearchFaults()  {
    	// Calls loadSchema on every request instead of keeping the schema in a field as
    	// SearchSchema does.
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
    public static XSDElementDeclaration  getLdapUpdateFaults()  {
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
    public static XSDElementDeclaration  getLdapModifyDNFaults()  {
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
    public static XSDElementDeclaration  getLdapLookupFaults()  {
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
    public static XSDElementDeclaration  getLdapInsertFaults()  {
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
    public static XSDElementDeclaration  getLdapDeleteFaults()  {
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
    public static XSDElementDeclaration  getLdapAuthenticateFaults()  {
    	XSDElementDeclaration LdapPluginFault =
    			INSTANCE.loadSchema().resolveElementDeclaration("LdapPluginFault");
        return LdapPluginFault;
    }
    
  

}
