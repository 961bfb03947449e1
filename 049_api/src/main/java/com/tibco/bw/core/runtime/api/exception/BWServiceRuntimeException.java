/*
 * Carries a localized message, a message code, a fault name and fault data as an unchecked SCA
 * exception, so a caller can read all four when it catches it.
 */
package com.tibco.bw.core.runtime.api.exception;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.osoa.sca.ServiceRuntimeException;

public class BWServiceRuntimeException extends ServiceRuntimeException {

	private static final long serialVersionUID = -7164043890994002607L;
	private String messageCode;
	private QName faultName;
	private Object faultData;
	
	public BWServiceRuntimeException(String messageCode, LocalizedMessage locMsg, QName faultName, Object faultData, Throwable cause) {
		// This constructor calls getMessage on locMsg directly, so locMsg must not be null here,
		// unlike in the other constructor.
		super(locMsg.getMessage(), cause);
		this.messageCode = messageCode;
		this.faultData = faultData;
		this.faultName = faultName;
	}
	
	public BWServiceRuntimeException(LocalizedMessage locMsg, QName faultName, Object faultData, Throwable cause) {
		super(locMsg != null ? locMsg.getMessage() : null, cause);
		// The code is derived only when a bundle message exists, otherwise it stays null; for
		// example, an error code of 42 becomes the string "42".
		if(locMsg != null && locMsg.getBundleMessage() != null ){
			this.messageCode = Integer.toString(locMsg.getBundleMessage().getErrorCode());
		}
		this.faultData = faultData;
		this.faultName = faultName;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public QName getFaultName() {
		return faultName;
	}

	public Object getFaultData() {
		return faultData;
	}
}
