/*
 * Holds the localized runtime messages for the SMPP palette as static BundleMessage constants.
 * None of the fields is assigned in this class; the static initializer passes the class to
 * MessageBundle.initializeMessages, which is the only place they can get their values.
 */
package com.tibco.bw.palette.smpp.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
    /**
     * Resource bundle base name for these messages; a new constant needs a matching entry under
     * this name.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.smpp.runtime.resource.messages"; //$NON-NLS-1$
    
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
    public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_CONFIGURATION;
    public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_INPUT;
    public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_OUTPUT;
    
    public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_OUTPUT;
    public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_INITIALIZE;
    public static BundleMessage ERROR_OCCURED_CANTRECEIVE_ON_TX;
    public static BundleMessage ERROR_OCCURED_CANTSEND_ON_RX;
    public static BundleMessage INFO_PLUGIN_RECEIVESHORTMESSAGE_ONDELIVERYRECEIPT;
    public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_DESTROY;
    public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_START;
    public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_STOP;
    public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_SEGMENT;
    public static BundleMessage ERROR_OCCURED_TOO_MANY_SEGMENTS;
    public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_MSG;
    public static BundleMessage ERROR_OCCURED_SEND_MESSAGE;

    public static BundleMessage ERROR_OCCURED_RECEIVE_MESSAGE;

    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT_BYTES;
    
    static {
        // initialize resource bundle
        MessageBundle.initializeMessages( RuntimeMessageBundle.class );
    }

    /**
     * These fields sit after the static block but have no initializer, so the textual order of
     * static initialization does not reset them; giving one an explicit "= null" would wipe the
     * value set above.
     */
    public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
    public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DETAIL;
    
	public static BundleMessage ERROR_OCCURED_SEND_MESSAGE_TOO_LONG;
	public static BundleMessage ERROR_OCCURED_INVALID_TON;
	public static BundleMessage ERROR_OCCURED_INVALID_NPI;
}
