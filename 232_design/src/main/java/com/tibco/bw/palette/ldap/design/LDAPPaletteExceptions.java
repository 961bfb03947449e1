/*
 * Supplies the fault element declarations that each LDAP activity can raise, read from an XSD
 * resource beside this class. Every public getter hands its name array to getErrorMessages. That
 * method asks the shared INSTANCE to load the schema, with this class providing the stream by
 * overriding getSchemaAsInputStream. It then resolves each name as a global element and keeps only
 * the non-null results. Each array currently holds the single name "LDAPException", so every
 * getter yields the same declaration.
 */
package com.tibco.bw.palette.ldap.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class LDAPPaletteExceptions extends BWExtensionActivitySchema {

    /**
     * The path is relative, so getResourceAsStream resolves it inside this class's package.
     */
    private static String SCHEMA_FILE_PATH = "LDAPExceptions.xsd";

    /**
     * getErrorMessages is static, so it uses this one instance to reach the inherited loadSchema.
     */
    private static LDAPPaletteExceptions INSTANCE = new LDAPPaletteExceptions();
    
    /**
     * Each entry must name a global element in the schema; names that do not resolve are left out
     * of the result without any error.
     */
    public static final String[] LDAP_SEARCH_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_LOOKUP_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_AUTHENTICATE_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_INSERT_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_UPDATE_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_DELETE_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_MODIFYDN_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_MONITOR_EXCEPTIONS = {"LDAPException"};
    public static final String[] LDAP_LDIF_EXCEPTIONS = {"LDAPException"};
    
    
    
    public static List<XSDElementDeclaration> getLDAPSearchFaultTypes() {
        return getErrorMessages(LDAP_SEARCH_EXCEPTIONS);
    }
    
    public static List<XSDElementDeclaration> getLDAPLookupFaultTypes() {
        return getErrorMessages(LDAP_LOOKUP_EXCEPTIONS);
    }
    
    public static List<XSDElementDeclaration> getLDAPAuthenticateFaultTypes() {
        return getErrorMessages(LDAP_AUTHENTICATE_EXCEPTIONS);
    }

    public static List<XSDElementDeclaration> getLDAPInsertFaultTypes() {
        return getErrorMessages(LDAP_INSERT_EXCEPTIONS);
    }

    public static List<XSDElementDeclaration> getLDAPUpdateFaultTypes() {
        return getErrorMessages(LDAP_UPDATE_EXCEPTIONS);
    }

    public static List<XSDElementDeclaration> getLDAPDeleteFaultTypes() {
        return getErrorMessages(LDAP_DELETE_EXCEPTIONS);
    }

    public static List<XSDElementDeclaration> getLDAPModifyDNFaultTypes() {
        return getErrorMessages(LDAP_MODIFYDN_EXCEPTIONS);
    }
    
    public static List<XSDElementDeclaration> getLDAPMonitorFaultTypes() {
        return getErrorMessages(LDAP_MONITOR_EXCEPTIONS);
    }
    
    public static List<XSDElementDeclaration> getLDAPLDIFFaultTypes() {
        return getErrorMessages(LDAP_LDIF_EXCEPTIONS);
    }

    
    /**
     * Loads the schema once per call and returns a new list in array order; an empty array gives
     * an empty list.
     */
    private static List<XSDElementDeclaration> getErrorMessages(String[] errorMsgArray) {

        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDSchema parseExceptionSchema = INSTANCE.loadSchema();
        
        for (String faultElementName : errorMsgArray) {
            XSDElementDeclaration faultTypesElement = parseExceptionSchema.resolveElementDeclaration(faultElementName);
            if (faultTypesElement != null)
                faultTypeElements.add(faultTypesElement);
        }
        return faultTypeElements;
    }
    
    /**
     * Returns null when the resource is not on the classpath.
     */
    protected InputStream getSchemaAsInputStream() {
            return (getClass().getResourceAsStream(SCHEMA_FILE_PATH));
        }
}
