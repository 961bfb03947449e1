package com.tibco.bw.palette.siebel.runtime.utils;

/**
 * The method names that the Siebel server sends to the plug-in's HTTP listener, and what the
 * listener made of a request.
 */
public interface SiebelDataListenerConstants {

	/** The Siebel server's ping: the listener answers that the plug-in runs. */
	String GETSTATE = "GetState";
	/** An event that is only published. */
	String SEND = "Send";
	/** An event whose sender waits for the reply. */
	String SENDRECEIVE = "SendReceive";

	long GETSTATE_EVENT = 1;
	/** A Send or SendReceive event, published to its topic. */
	long SEND_SENDRECIEVE_EVENT = 2;
	/** A request of no method that the listener knows; it was answered with an error. */
	long UNKNOWN_METHOD = 3;

	/** The port and encoding of the listener when the connection gives none. */
	int DEFAULT_HTTP_PORT = 9191;
	String DEFAULT_HTTP_ENCODING = "UTF-8";

	/** The elements of the data listener's output, and the keys of what it read from a request. */
	String ACTIVITYOUTPUT = "ActivityOutput";
	String METHODNAME = "MethodName";
	String EVENTNAME = "EventName";
	String SIEBELDATA = "SiebelData";
	String UNIQUEDATA = "UniqueData";
	String EORRORMESSAGE = "ErrorMessage";

	/** Joins the event name, method name and port of an event's topic. */
	String UNDERSCORE = "_";
}
