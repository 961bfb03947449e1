package com.tibco.bw.palette.siebel.runtime.kafka;

import java.net.Socket;

/**
 * A Siebel server's request that waits for its reply: the socket it came on and the property set it
 * sent.
 */
public class SharedSiebelData {

	private Socket client;
	private String data;

	public Socket getClient() {
		return client;
	}

	public void setClient(Socket client) {
		this.client = client;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
