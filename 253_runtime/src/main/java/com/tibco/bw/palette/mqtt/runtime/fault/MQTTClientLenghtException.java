/*
 * A checked exception that carries a message, a cause or both, and passes each straight to the
 * matching Exception constructor.
 */
package com.tibco.bw.palette.mqtt.runtime.fault;

public class MQTTClientLenghtException extends Exception {
	
	private static final long serialVersionUID = -6350225992249922490L;

	public MQTTClientLenghtException(String message){
		super(message);
	}

	public MQTTClientLenghtException(Throwable cause){
		super(cause);
	}

	public MQTTClientLenghtException(String message, Throwable cause){
		super(message, cause);
	}
	
}
