// Stand-in for the MQ client's header and PCF failure: only what the project calls.
package com.ibm.mq.headers;

import com.ibm.mq.constants.MQConstants;

public class MQDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public int completionCode;

	public int reasonCode;

	public MQDataException(int completionCode, int reasonCode, Object source) {
		super("completion code " + completionCode + ", reason " + reasonCode + " (" + MQConstants.lookupReasonCode(reasonCode) + ")");
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}

	public int getReason() {
		return reasonCode;
	}
}
