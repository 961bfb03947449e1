/*
 * Holds the RV palette's localized messages as static BundleMessage fields, which the static
 * initializer fills through MessageBundle.initializeMessages when the class loads. Callers format
 * a field, with or without arguments, to get log text or fault text, so a field used before the
 * class has loaded is never seen unset.
 */
package com.tibco.bw.palette.rv.runtime.fault;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RVPaletteErrorMessageBundle extends MessageBundle {
	
    /**
     * Public constant naming the bundle, readable without an instance.
     */
    public static final String BUNDLE_NAME =
        "com.tibco.bw.palette.rv.runtime.fault.Resources";
	
	/**
	 * Formatted by AdvisoryListener with two arguments: the advisory subject and the full message
	 * text.
	 */
	public static BundleMessage INFO_ADVISORY;
	/**
	 * Formatted by AdvisoryListener.reportQueueError with one argument: the exception's localized
	 * message.
	 */
	public static BundleMessage ERROR_ADVISORY;
	public static BundleMessage CANNOT_ACTIVATE_TIB_LISTENER;
	public static BundleMessage CANNOT_CREATE_REPLY_LISTENER;
	public static BundleMessage CANNOT_CREATE_TIBRVQUEUE;
	public static BundleMessage CODINGERR_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage ERROR_CREATING_EVENT;
	public static BundleMessage ERROR_SENDING_MESSAGE;
	public static BundleMessage ERROR_SENDING_REPLY;
	public static BundleMessage ERROR_SERIALIZING_MESSAGE;
	public static BundleMessage RV_SUBSCRIBER_ILLEGALSTATE_EXCEPTION;
	public static BundleMessage WAITFOR_RV_MSG_ILLEGALSTATE_EXCEPTION;
	public static BundleMessage INFO_FORMAT1;
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage WARN_FORMAT1;
	public static BundleMessage INFO_SUBJECT_LISTENER;
	public static BundleMessage INFO_RECEIVED_MESSAGE;
	public static BundleMessage INFO_CERTIFIEDMESSAGE_ALREADY_CONFIRMED;
	public static BundleMessage INFO_RVMESSAGE_REPLY;
	public static BundleMessage INFO_RV_SEND_MESSAGE;
	public static BundleMessage INFO_REPLY_SUBJECT_LISTENER;
	public static BundleMessage INFO_RV_PUBLISH_MESSAGE;
	public static BundleMessage WARN_MESSAGEENCODING_UNSUPPORTED;
	public static BundleMessage EXCEPTION_EVENTSOURCE_FAIL; 
	public static BundleMessage RECOVERED_JOB_ERROR;
    static {
        // initialize the BundleMessage messages
        MessageBundle.initializeMessages(RVPaletteErrorMessageBundle.class);
    }
}
