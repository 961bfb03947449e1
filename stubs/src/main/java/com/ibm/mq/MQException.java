// Stand-in for the MQ client's failure: only what the project calls.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;

/** A failed MQ call: its completion code and reason code. */
public class MQException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Where the client logs its failures; nothing here writes to it. */
	public static Object log;

	public int completionCode;

	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("MQ call failed: completion code " + completionCode + ", reason " + reasonCode + " ("
				+ MQConstants.lookupReasonCode(reasonCode) + ")");
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}

	/** Keeps a reason code out of the client's log. */
	public static void logExclude(int reasonCode) {
	}

	public int getReason() {
		return reasonCode;
	}

	public int getCompCode() {
		return completionCode;
	}

	/** The client's message id of the failure. */
	public String getErrorCode() {
		return "MQJE" + reasonCode;
	}
}
