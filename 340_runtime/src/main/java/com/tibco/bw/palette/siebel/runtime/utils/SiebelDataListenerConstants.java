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
}
