package com.tibco.bw.palette.jde.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Utility class to get the fault types, as XSDElementDeclaration, declared in the fault schema (JDEExceptions.xsd)
 * to be handled by an Activity. The faults are grouped by activity category, and each category has its own
 * accessor returning the appropriate list of types.
 * 
 * <p>CRUD => CRUD and query activities
 * <p>NotificationListener => notification listener activities
 */
@SuppressWarnings("restriction")
public class JDEExceptionsSchema extends BWExtensionActivitySchema {

    /**
     * The leading slash makes the path absolute, so it resolves from the root of this class's
     * class path rather than from this package.
     */
    private static String SCHEMA_FILE_PATH = "/schema/JDEExceptions.xsd";

    /**
     * One shared instance; the static accessors load the schema through it because loadSchema is
     * an instance method.
     */
    private static JDEExceptionsSchema INSTANCE = new JDEExceptionsSchema();

    /**
     * Each entry is the name of a top-level element looked up in the fault schema; both categories
     * currently list the same single fault.
     */
    private static final String[] CRUD_QUERY_FAULT_TYPE_ELEMENT_NAMES = new String[] { "JDEPluginException" };
    private static final String[] NOTIFICATION_LISTENER_FAULT_TYPE_ELEMENT_NAMES = new String[] { "JDEPluginException" };

    @Override
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    /**
     * This method returns the list of CRUD fault types for a CRUD activity.
     * 
     * @return Fault types for CRUD Query activities
     */
    public static List<XSDElementDeclaration> getCRUDQueryActivitiesFaultTypes() {
        return getFaultElements(CRUD_QUERY_FAULT_TYPE_ELEMENT_NAMES);
    }

    /**
     * This method returns the list of fault types for a notification listener activity.
     * 
     * @return Fault types for notification listener activities
     */
    public static List<XSDElementDeclaration> getNotificationListenerFaultTypes() {
        return getFaultElements(NOTIFICATION_LISTENER_FAULT_TYPE_ELEMENT_NAMES);
    }

    /**
     * Returns one declaration per name that resolves, in array order, skipping names that resolve
     * to null. If the schema does not load, the result is an empty list, never null.
     */
    private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
        final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        final XSDSchema jdeExceptionsSchema = INSTANCE.loadSchema();
        if (jdeExceptionsSchema != null) {
            for (String faultElementName : faultNames) {
                final XSDElementDeclaration faultTypesElement = jdeExceptionsSchema.resolveElementDeclaration(faultElementName);
                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }
            return faultTypeElements;
        }
        return faultTypeElements;
    }
}
