package com.tibco.bw.palette.dynamicscrmrest.runtime.message;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
* Message bundle with constants for each message Id refered to in the Java
* source code of the activity.
*/
public class DynamicsCRMRestPaletteRuntimeMessageBundle extends MessageBundle {


    /**
    * the name of the resource bundle this file is generated from
    * This is derived from the package of this file
    */
    public static final String BUNDLE_NAME = DynamicsCRMRestPaletteRuntimeMessageBundle.class.getPackage().getName() + ".Resources";

 // start constants definition

/** Trace detail*/
public static BundleMessage TRACE_DEATAIL;

/** General error*/
public static BundleMessage ERROR_OTHER_ERROR;

/** Failed to execute request [error: {var0}]*/
public static BundleMessage ERROR_EXECUTING_REQUEST;

/** Failed to set Basic Authentication for the request: {var0}*/
public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION;

/** Failed to process event data [error: {var0}]*/
public static BundleMessage ERROR_EVENT_SOURCE_DATA_PROCESS;

/** Failed to report event source exception*/
public static BundleMessage ERROR_EVENTSOURCE_EXCEPTION;

/** Failed to execute activity*/
public static BundleMessage ERROR_EXECUTION_EXCEPTION;

/** Missing activity input: {var0}*/
public static BundleMessage ERROR_ACTIVITY_INPUT_MISSING;

/** {var0} event source start failed. Error: {var1}*/
public static BundleMessage ERROR_EVENT_SOURCE_START_FAILED;

/** {var0} event source stop failed. Error: {var1}*/
public static BundleMessage ERROR_EVENT_SOURCE_STOP_FAILED;

/** Invalid input servlet request*/
public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_REQUEST_EMPTY;

/** Invalid input servlet data attributes*/
public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_DATA_ERROR;

/** Invalid input format*/
public static BundleMessage ERROR_ACTIVITY_INPUT_FORMAT;

/** {var0}*/
public static BundleMessage DEBUG_COMMON_MSG;

/** Activity excution is cancelled*/
public static BundleMessage MESSAGE_ACTIVITY_EXCUTE_CANCELED;

/** Set attribute {var0}*/
public static BundleMessage MESSAGE_SET_ATTRIBUT;

/** Set attribute {var0} as {var1}*/
public static BundleMessage MESSAGE_SET_COMPLEXATTRIBUT;

/** Output XML document is built successfully*/
public static BundleMessage MESSAGE_BUILT_OUTPUT_SUCCESSFULLY;

/** Start to set attributes*/
public static BundleMessage MESSAGE_START_TO_SET_ATTRIBUTS;

/** Finish setting attributes*/
public static BundleMessage MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY;

/** Request received: {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_REQUEST;

/** Response from server: {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE;

/** invalid condition operator {var0}.*/
public static BundleMessage MESSAGE_SET_INVALIDCONDITIONOPERATOR;

/** {var0} {var1} {var2}*/
public static BundleMessage MESSAGE_SET_SIMPLE_QUERRY_CONDITION;

/** Got input configuration at bindPropertiesFromProcessing*/
public static BundleMessage MESSAGE_INPUT_CONFIGERATION;

/** Got output configuration at bindPropertiesFromProcessing*/
public static BundleMessage MESSAGE_OUTPUT_CONFIGERATION;

/** Continue getting next page data: {var0}*/
public static BundleMessage MESSAGE_QUERYREST_ODATA_NEXTPAGELINK;

/** query entity with specific fields: {var0}*/
public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_FIELDS;

/** Send request for entity event details: {var0}*/
public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDREQ;

/** Got the result for entity event details*/
public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDRESULT;

/** got the output data: {var0}*/
public static BundleMessage MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_OUTPUTXML;

/** Start to process event data*/
public static BundleMessage MESSAGE_START_TO_PROCESS_EVENT;

/** Start to build output*/
public static BundleMessage MESSAGE_START_TO_BUILD_OUTPUT;

/** Start to process event subscription data*/
public static BundleMessage MESSAGE_START_TO_PROCESS_SUBTASK;

/** Execute request: {var0} {var1}*/
public static BundleMessage MESSAGE_EXECUTING_REQUEST;

/** Request executed successfully*/
public static BundleMessage MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY;

/** Processed event successfully*/
public static BundleMessage MESSAGE_PROCESSED_EVENT_SUCCESSFULLY;

/** Starting...*/
public static BundleMessage MESSAGE_EVENT_SOURCE_INIT;

/** Starting {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_START;

/** Started {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_STARTED;

/** Stopping {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_STOP;

/** Stopped {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_STOPPED;

/** Received: {var0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_DATA_RECEIVED;

/** Activity attribute can not be empty.*/
public static BundleMessage ERROR_DELETE_ACTIVITY_ATTRIBUTE_NAME_MISSING;


//  end constants definition


  static {
    // Runs once when the class loads and fills in the BundleMessage fields, which are not final so
    // they can be assigned here. The texts come from the "Resources" bundle in this package, named
    // by BUNDLE_NAME. Placeholders such as {var0} take arguments in order, so DEBUG_COMMON_MSG is
    // given a one-element array.
    MessageBundle.initializeMessages(DynamicsCRMRestPaletteRuntimeMessageBundle.class);
  }
}
