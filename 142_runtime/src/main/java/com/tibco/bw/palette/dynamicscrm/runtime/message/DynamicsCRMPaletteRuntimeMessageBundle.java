package com.tibco.bw.palette.dynamicscrm.runtime.message;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
* Message bundle with constants for each message Id refered to in the Java
* source code of the activity.
*/
public class DynamicsCRMPaletteRuntimeMessageBundle extends MessageBundle {

    /**
    * the name of the resource bundle this file is generated from
    * This is derived from the package of this file
    */
    public static final String BUNDLE_NAME = DynamicsCRMPaletteRuntimeMessageBundle.class.getPackage().getName() + ".Resources";

/** The activity {0} failed: {1}*/
public static BundleMessage ERROR_EXECUTING_REQUEST;

/** Failed to set Basic Authentication for the request: {0}*/
public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION;

/** Invalid input servlet data attributes*/
public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_DATA_ERROR;

/** Invalid input servlet request*/
public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_REQUEST_EMPTY;

/** Built the output of {0}*/
public static BundleMessage MESSAGE_BUILT_OUTPUT_SUCCESSFULLY;

/** Received: {0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_DATA_RECEIVED;

/** Request: {0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_REQUEST;

/** Response: {0}*/
public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE;

/** Executed the {0} request*/
public static BundleMessage MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY;

/** Executing the {0} request*/
public static BundleMessage MESSAGE_EXECUTING_REQUEST;

/** Processed {0}*/
public static BundleMessage MESSAGE_PROCESSED_EVENT_SUCCESSFULLY;

/** {0}: set the {1} attribute {2} to {3}*/
public static BundleMessage MESSAGE_SET_ATTRIBUT;

/** {0}: set the {1} attributes*/
public static BundleMessage MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY;

/** {0}: set the {1} attribute {2}, field {3}, to {4}*/
public static BundleMessage MESSAGE_SET_COMPLEXATTRIBUT;

/** {0}: the condition operator {1} is not valid*/
public static BundleMessage MESSAGE_SET_INVALIDCONDITIONOPERATOR;

/** {0}: query condition {1} {2} {3}*/
public static BundleMessage MESSAGE_SET_SIMPLE_QUERRY_CONDITION;

/** Building the output of {0}*/
public static BundleMessage MESSAGE_START_TO_BUILD_OUTPUT;

/** Starting {0}*/
public static BundleMessage MESSAGE_START_TO_PROCESS_EVENT;

/** Processing one entity of {0}*/
public static BundleMessage MESSAGE_START_TO_PROCESS_SUBTASK;

/** {0}: setting the {1} attributes*/
public static BundleMessage MESSAGE_START_TO_SET_ATTRIBUTS;

  static {
    MessageBundle.initializeMessages(DynamicsCRMPaletteRuntimeMessageBundle.class);
  }
}
