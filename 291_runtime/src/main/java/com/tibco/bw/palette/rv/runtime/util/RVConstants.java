package com.tibco.bw.palette.rv.runtime.util;

/**
 * Shared string constants: element names for activity inputs and outputs, the target namespaces of
 * two output schemas, and four keys under the Trace.RV.Advisory prefix.
 */
public class RVConstants {

	/**
	 * PARAM_SUBJECT, PARAM_REPLYSUBJECT and PARAM_PREREGISTERLISTENER are the child element names
	 * that PublishRVMessageDataHelper looks up.
	 */
	public static final String PARAM_SUBJECT = "subject";
	public static final String PARAM_SENDSUBJECT = "sendSubject";
	public static final String PARAM_REPLYSUBJECT = "replySubject";
	public static final String PARAM_CERTIFIEDSENDER = "certifiedSender";
	public static final String PARAM_CERTIFIEDSEQUENCENUMBER = "certifiedSequenceNumber";
	public static final String PARAM_PREREGISTERLISTENER = "preRegisterListener";
	public static final String PARAM_TIMEOUT = "timeout";
	
	/**
	 * These namespaces identify the output schemas for the subscriber and send-request activities.
	 */
	public static final String RV_SUBSCRIBER_TARGET_NAMESPACE = "http://tns.tibco.com/bw/activity/rv/subscriber/xsd/output";
	public static final String RV_SENDREQUEST_TARGET_NAMESPACE = "http://tns.tibco.com/bw/rv/send/xsd/output";

	public static final String RV_ADVISORY_ENABLE = "Trace.RV.Advisory.Enable";

	public static final String RV_ADVISORY_ERROR = "Trace.RV.Advisory.Error";

	public static final String RV_ADVISORY_INFO = "Trace.RV.Advisory.Info";

	public static final String RV_ADVISORY_WARN = "Trace.RV.Advisory.Warn";

}
