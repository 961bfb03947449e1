/*
 * Carries the four inputs the EventTask constructor reads: the Basic credential placed after
 * "Basic " in the Authorization header, the host-and-port prefix of every request URL, the event
 * source context used for logging and emitting events, and the connection resource that supplies
 * the business-event handler. All four must be set before that constructor runs.
 */
package com.tibco.bw.palette.s4hana.runtime.receiveevent;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;

public class ReceiveEventInfo {
	private String authValue;
	private String hostNamePort;
	private EventSourceContext eventSourceContext;
	private S4ConnectionResource connResurce;
	
	public String getAuthValue() {
		return authValue;
	}
	public void setAuthValue(String authValue) {
		this.authValue = authValue;
	}
	public String getHostNamePort() {
		return hostNamePort;
	}
	public void setHostNamePort(String hostNamePort) {
		this.hostNamePort = hostNamePort;
	}
	public EventSourceContext getEventSourceContext() {
		return eventSourceContext;
	}
	
	public void setEventSourceContext(EventSourceContext eventSourceContext) {
		this.eventSourceContext = eventSourceContext;
	}
	public S4ConnectionResource getConnResurce() {
		return connResurce;
	}
	public void setConnResurce(S4ConnectionResource connResurce) {
		this.connResurce = connResurce;
	}
}
