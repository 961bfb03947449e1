package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Signals that an exception has occurred in a local transaction.
 */
public class LocalTransactionException extends ActivityResourceFault {

	/**
	 * Kept fixed so serialized instances from other builds still deserialize.
	 */
	private static final long serialVersionUID = 600L;

	public LocalTransactionException(String code, String message) {
		super(code, message);
	}

	public LocalTransactionException(String code, String message, Throwable cause) {
		super(code, message, cause);
	}
	
	public LocalTransactionException(LocalizedMessage message) {
		super(message);
	}
	
	public LocalTransactionException(LocalizedMessage message, Throwable cause) {
		super(message, cause);
	}


	/**
	 * This method provides a default implementation for getting the qualified name to be used in
	 * the fault message.
	 * 
	 * @return The qualified name to be used in the fault message.
	 */
	@Override
	public QName getFaultElementQName() {
		// Default element name in the fault namespace when no QName was set. Once Fault.getQName
		// has run, it caches this value in mFaultQName.
		if (mFaultQName == null) {
			return new QName("http://tns.tibco.com/bw/fault", "LocalTransactionException");
		}

		return mFaultQName;
	}
}
