/*
 * Resolves the fault element declarations that AS400 activities expose, loading them from an XSD
 * bundled on the classpath. Each public getter passes a fixed list of element names to
 * getFaultElements, which loads the schema through the single shared INSTANCE and looks up each
 * name in array order. The notification listener list is the CRUD and query list without
 * ActivityTimedOutException, and the queue listener list holds one name.
 */
package com.tibco.bw.palette.as400.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class AS400ExceptionsSchema extends BWExtensionActivitySchema
{

    private static String SCHEMA_FILE_PATH = "/schema/AS400Exceptions.xsd";

    private static AS400ExceptionsSchema INSTANCE = new AS400ExceptionsSchema();

    private static final String[] CRUD_QUERY_FAULT_TYPE_ELEMENT_NAMES = new String[] { "IBMiPluginException",
        "ActivityTimedOutException", "IBMiParameterConvertException", "IBMiRemoteException" };

    private static final String[] NOTIFICATION_LISTENER_FAULT_TYPE_ELEMENT_NAMES = new String[] {
        "IBMiPluginException", "IBMiParameterConvertException", "IBMiRemoteException" };

    private static final String[] QUEUE_LISTENER_FAULT_TYPE_ELEMENT_NAMES = new String[] { "IBMiEventSourceException" };

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        // The leading slash makes the path absolute from the classpath root rather than relative
        // to this class's package, and a missing resource yields null rather than an exception.
        return getClass().getResourceAsStream( SCHEMA_FILE_PATH );
    }

    public static List<XSDElementDeclaration> getCRUDQueryActivitiesFaultTypes()
    {
        return getFaultElements( CRUD_QUERY_FAULT_TYPE_ELEMENT_NAMES );
    }

    public static List<XSDElementDeclaration> getNotificationListenerFaultTypes()
    {
        return getFaultElements( NOTIFICATION_LISTENER_FAULT_TYPE_ELEMENT_NAMES );
    }

    public static List<XSDElementDeclaration> getQueueFaultTypes()
    {
        return getFaultElements( QUEUE_LISTENER_FAULT_TYPE_ELEMENT_NAMES );
    }

    /**
     * The helper method to get element declaration of fault elements according
     * the fault element names
     * 
     * @param faultElementNames
     *            fault element names
     * @return list of element declarations of fault elements
     */
    private static List<XSDElementDeclaration> getFaultElements( String[] faultElementNames )
    {
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

        // The schema is loaded again on every call rather than cached in a field here.
        XSDSchema as400ExceptionsSchema = INSTANCE.loadSchema();
        // A null schema gives an empty list, not null, so callers can iterate without checking.
        if( as400ExceptionsSchema != null )
        {
            for( String faultElementName : faultElementNames )
            {
                XSDElementDeclaration faultTypesElement = as400ExceptionsSchema.resolveElementDeclaration( faultElementName );
                // Null lookups are dropped, so the list can be shorter than the name array but
                // keeps the array's order.
                if( faultTypesElement != null )
                {
                    faultTypeElements.add( faultTypesElement );
                }
            }
        }

        return faultTypeElements;
    }

}
