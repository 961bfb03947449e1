package com.tibco.bw.palette.siebel.runtime.beans;

import java.net.Socket;

/**
 * One event that the Siebel server sent to the HTTP listener: its name, its method (Send or
 * SendReceive), the property set it carried and the socket that waits for the reply.
 */
public class OutboundData {

	private String eventName;
	private String eventType;
	private Socket clientSocket;
	private String eventData;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Socket getClientSocket() {
		return clientSocket;
	}

	public void setClientSocket(Socket clientSocket) {
		this.clientSocket = clientSocket;
	}

	public String getEventData() {
		return eventData;
	}

	public void setEventData(String eventData) {
		this.eventData = eventData;
	}
}
