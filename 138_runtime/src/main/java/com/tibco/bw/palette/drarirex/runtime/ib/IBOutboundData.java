/*
 * Carries one received IB message: its kind, the name from its header, its body text and the
 * client connection it arrived on. The socket is kept here so that whoever consumes the message
 * can still reach that client; this class never closes it.
 */
package com.tibco.bw.palette.drarirex.runtime.ib;

import java.net.Socket;

public class IBOutboundData {

	private IBEventType ibEventType;
	private String ibEventName;
	private String ibEventData;

	Socket clientSocket;

	public IBOutboundData(IBEventType ibEventType, String ibEventName, String ibEventData, Socket clientSocket) {
		this.ibEventType =  ibEventType;
		this.ibEventName = ibEventName;
		this.ibEventData = ibEventData;
		this.clientSocket = clientSocket;
	}


	public IBEventType getEventType() {
		return ibEventType;
	}

	public void setEventType(IBEventType ibEventType) {
		this.ibEventType = ibEventType;
	}

	public String getEventName() {
		return ibEventName;
	}

	public void setEventName(String ibEventName) {
		this.ibEventName = ibEventName;
	}

	public String getEventData() {
		return ibEventData;
	}

	public void setEventData(String ibEventData) {
		this.ibEventData = ibEventData;
	}

	public Socket getClientSocket() {
		return clientSocket;
	}

	public void setClientSocket(Socket clientSocket) {
		this.clientSocket = clientSocket;
	}

}
