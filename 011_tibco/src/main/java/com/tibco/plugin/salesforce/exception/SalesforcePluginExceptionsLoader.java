/*
 * Loads the plugin's exception schema and exposes its element declarations for the Salesforce
 * error payloads. The first getInstance call runs the private constructor, which loads the schema
 * and stores each looked-up element in a static field. The exception classes then read those
 * fields through the getSfdc and getOutboundListenerException getters. Because the fields are
 * static and filled only by the constructor, they stay null until getInstance has been called
 * once.
 */
package com.tibco.plugin.salesforce.exception;

import com.tibco.plugin.PluginExceptionLoader;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmSchema;

public class SalesforcePluginExceptionsLoader extends PluginExceptionLoader {
    private static String PLUGIN_EXCEPTION_NAME = "SalesforcePluginExceptions";

    private static String PLUGIN_EXCEPTION_SCHEMA =  "com/tibco/plugin/salesforce/exception/salesforceExceptions.xsd";

    private static SalesforcePluginExceptionsLoader instance;

    /**
     * Each name below is looked up in the schema, and the result is kept in the SmElement field
     * that follows it.
     */
    public static String Salesforce_CONNECTION_NOT_FOUND_EXCEPTION = "SalesforceConnectionNotFoundException";

    public static SmElement salesforceConnectionNotFoundException;
    public static String Salesforce_TIMEOUT_EXCEPTION = "SalesforceTimeoutException";

    public static SmElement salesforceTimeoutException;
    public static String Salesforce_LOGIN_EXCEPTION = "SalesforceLoginException";

    public static SmElement salesforceLoginException;

    public static String Salesforce_EXECUTE_SOAP_METHOD_EXCEPTION = "SalesforceExecuteSOAPMethodException";

    public static SmElement salesforceExecuteSOAPMethodException;

    public static String Salesforce_OUTBOUND_LISTENER_EXCEPTION = "OutboundListenerException";

    public static SmElement outboundListenerException;

    private static SmSchema schema ;

    private SalesforcePluginExceptionsLoader() {
        schema = loadSchema(PLUGIN_EXCEPTION_SCHEMA, PLUGIN_EXCEPTION_NAME);
        // component type 1 selects element declarations
        salesforceConnectionNotFoundException = (SmElement) schema.getComponent(1, Salesforce_CONNECTION_NOT_FOUND_EXCEPTION);
        salesforceTimeoutException          = (SmElement) schema.getComponent(1, Salesforce_TIMEOUT_EXCEPTION);
        salesforceLoginException             = (SmElement) schema.getComponent(1, Salesforce_LOGIN_EXCEPTION);
        salesforceExecuteSOAPMethodException = (SmElement) schema.getComponent(1, Salesforce_EXECUTE_SOAP_METHOD_EXCEPTION);
        outboundListenerException = (SmElement) schema.getComponent(1, Salesforce_OUTBOUND_LISTENER_EXCEPTION);
    }

    public SmSchema getSchema() {
        return schema;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance and load the schema only
     * once; later calls return the cached instance.
     */
    public synchronized static SalesforcePluginExceptionsLoader getInstance() {
        if (instance == null) {
            instance = new SalesforcePluginExceptionsLoader();
        }
        return instance;
    }

    /**
     * Overrides the parent's hook with the class loader that loaded this plugin class.
     */
    protected ClassLoader getClassLoader() {
        return this.getClass().getClassLoader();
    }

    /**
     * These getters return the static fields directly, so call them on the object returned by
     * getInstance to be sure the constructor has filled them.
     */
    public SmElement getSfdcConnectionNotFoundException() {
        return SalesforcePluginExceptionsLoader.salesforceConnectionNotFoundException;
    }

    public SmElement getSfdcTimeoutException() {
        return SalesforcePluginExceptionsLoader.salesforceTimeoutException;
    }

    public SmElement getSfdcLoginException() {
        return SalesforcePluginExceptionsLoader.salesforceLoginException;
    }

    public SmElement getSfdcExecuteSOAPMethodException() {
        return SalesforcePluginExceptionsLoader.salesforceExecuteSOAPMethodException;
    }

    public SmElement getOutboundListenerException() {
        return SalesforcePluginExceptionsLoader.outboundListenerException;
    }
}
