// Stand-in for the MQ client's header failure: only what the project calls.
package com.ibm.mq.headers;

public class MQDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public MQDataException(String message) {
		super(message);
	}
}
