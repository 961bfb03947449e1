package com.tibco.bw.odata.client;

/**
 * Outcome of a client call: OK with a result, or not OK with a message.
 */
public interface IODataStatus {

	public boolean isOK();

	public String getMessage();

	public Object getResult();
}
