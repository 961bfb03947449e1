/*
 * Serializable holder that pairs a response node with its controller ID and an MqException; all
 * three are set in the constructor and only read afterwards.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.runtime.exception.MqException;

import java.io.Serializable;

public class ElementWrapper<N> implements Serializable {
	
	private N responseNode;
	private String controllerID;
	private MqException mqex;
	private static final long serialVersionUID = 1L;
	
	public ElementWrapper (String controllerID, N responseNode, MqException mqex) {
		this.controllerID= controllerID;
		this.responseNode = responseNode;
		this.mqex = mqex;
	}
	
	public N getResponseNode() {
		return responseNode;
	}
	public String getControllerID() {
		return controllerID;
	}
	public MqException getMqex() {
		return mqex;
	}

}
