// Stand-in for the MQ client's PCF command failure: only what the project calls.
package com.ibm.mq.headers.pcf;

import com.ibm.mq.headers.MQDataException;

public class PCFException extends MQDataException {

	private static final long serialVersionUID = 1L;

	public PCFException(int completionCode, int reasonCode, Object source) {
		super(completionCode, reasonCode, source);
	}
}
