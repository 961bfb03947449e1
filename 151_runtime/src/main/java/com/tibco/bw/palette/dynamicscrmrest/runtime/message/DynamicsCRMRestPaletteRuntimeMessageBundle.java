/*
 * Declares the runtime palette's localizable messages as static BundleMessage handles that other
 * code refers to by constant name. None of the message fields is final or has an initializer. The
 * static block at the end passes this class to the inherited initializeMessages when the class is
 * first initialized, so the first access to any field runs that block. BUNDLE_NAME is built from
 * the class's own package, so moving the class to another package changes the name it yields.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime.message;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Extends MessageBundle so that initializeMessages can be called here without a qualifier; every
 * member declared below is static.
 */
public class DynamicsCRMRestPaletteRuntimeMessageBundle extends MessageBundle {

    /**
     * Computed when the class is loaded, this yields
     * com.tibco.bw.palette.dynamicscrmrest.runtime.message.Resources. Java runs static
     * initializers in source order, so this value is set before the static block at the end runs.
     */
    public static final String BUNDLE_NAME = DynamicsCRMRestPaletteRuntimeMessageBundle.class.getPackage().getName() + ".Resources";

    /**
     * These are public fields, so renaming one, including spellings such as TRACE_DEATAIL, breaks
     * every caller that names it.
     */
    public static BundleMessage TRACE_DEATAIL;

    public static BundleMessage ERROR_OTHER_ERROR;

    public static BundleMessage ERROR_EXECUTING_REQUEST;

    public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION;

    public static BundleMessage ERROR_EVENT_SOURCE_DATA_PROCESS;

    public static BundleMessage ERROR_EVENTSOURCE_EXCEPTION;

    public static BundleMessage ERROR_EXECUTION_EXCEPTION;

    public static BundleMessage ERROR_ACTIVITY_INPUT_MISSING;

    public static BundleMessage ERROR_EVENT_SOURCE_START_FAILED;

    public static BundleMessage ERROR_EVENT_SOURCE_STOP_FAILED;

    public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_REQUEST_EMPTY;

    public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_DATA_ERROR;

    public static BundleMessage ERROR_ACTIVITY_INPUT_FORMAT;
    
    public static BundleMessage DEBUG_COMMON_MSG;

    public static BundleMessage MESSAGE_ACTIVITY_EXCUTE_CANCELED;

    public static BundleMessage MESSAGE_SET_ATTRIBUT;

    public static BundleMessage MESSAGE_SET_COMPLEXATTRIBUT;

    public static BundleMessage MESSAGE_BUILT_OUTPUT_SUCCESSFULLY;

    public static BundleMessage MESSAGE_START_TO_SET_ATTRIBUTS;

    public static BundleMessage MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY;

    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_REQUEST;

    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE;

    public static BundleMessage MESSAGE_SET_INVALIDCONDITIONOPERATOR;

    public static BundleMessage MESSAGE_SET_SIMPLE_QUERRY_CONDITION;

    public static BundleMessage MESSAGE_INPUT_CONFIGERATION;

    public static BundleMessage MESSAGE_OUTPUT_CONFIGERATION;

    public static BundleMessage MESSAGE_QUERYREST_ODATA_NEXTPAGELINK;

    public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_FIELDS;

    public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDREQ;

    public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDRESULT;

    public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_OUTPUTXML;

    public static BundleMessage MESSAGE_START_TO_PROCESS_EVENT;

    public static BundleMessage MESSAGE_START_TO_BUILD_OUTPUT;

    public static BundleMessage MESSAGE_START_TO_PROCESS_SUBTASK;

    public static BundleMessage MESSAGE_EXECUTING_REQUEST;

    public static BundleMessage MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY;

    public static BundleMessage MESSAGE_INPUT_QUERY_AFTER_INSERTION;

    public static BundleMessage MESSAGE_PROCESSED_EVENT_SUCCESSFULLY;

    public static BundleMessage MESSAGE_EVENT_SOURCE_INIT;

    public static BundleMessage MESSAGE_EVENT_SOURCE_START;

    public static BundleMessage MESSAGE_EVENT_SOURCE_STARTED;

    public static BundleMessage MESSAGE_EVENT_SOURCE_STOP;

    public static BundleMessage MESSAGE_EVENT_SOURCE_STOPPED;

    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_DATA_RECEIVED;

    public static BundleMessage ERROR_DELETE_ACTIVITY_ATTRIBUTE_NAME_MISSING;

    public static BundleMessage ERROR_BOUND_ACTION_ENTITYID_INPUT_MISSING;

    public static BundleMessage ERROR_FUNCTION_ENTITYID_INPUT_MISSING;

    public static BundleMessage ERROR_QUERY_NONQUERY_FUNCTION_SELECTION_OR_INPUT_MISSING;

    public static BundleMessage ERROR_QUERY_FUNCTION_SELECTION_AND_NOT_SELECTING_CHECKBOX;

    public static BundleMessage OUTPUT_VALIDATION_ENABLED;

    static {
        // This runs once, when the class is initialized and after BUNDLE_NAME has its value. The
        // block assigns none of the message fields itself; it passes the class object to the
        // inherited initializer.
        initializeMessages(DynamicsCRMRestPaletteRuntimeMessageBundle.class);
    }

}
