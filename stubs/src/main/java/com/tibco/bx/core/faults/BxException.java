// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core.faults;

import com.tibco.neo.localized.BundleMessage;
import javax.xml.namespace.QName;

/** The engine's fault: an error code of its message bundle, and the fault element it carries. */
public class BxException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	private final String msgCode;

	private final QName qName;

	private final transient Object faultData;

	public BxException(BundleMessage message, String text, Throwable cause) {
		this(message.getErrorCode(), message.getComponentID() + "-" + message.getErrorCode(), text, cause, null, null);
	}

	public BxException(int errorCode, String msgCode, String message, Throwable cause, QName qName, Object faultData) {
		super(message, cause);
		this.errorCode = errorCode;
		this.msgCode = msgCode;
		this.qName = qName;
		this.faultData = faultData;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public QName getQName() {
		return qName;
	}

	public Object getFaultData() {
		return faultData;
	}
}
