/*
 * A fault for failures while handling an activity resource, such as the release step of
 * ActivityResource. Plain-string constructors prefix the message with the code, and localized
 * constructors derive the code as componentID-errorCode; the fault element defaults to
 * ActivityResourceFault.
 */
package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityResourceFault extends Fault {

	private static final long serialVersionUID = 600L;
	
	public ActivityResourceFault(String code, String msg) {
		// Message becomes "code: msg"; code "E1" with msg "failed" gives "E1: failed", and a null
		// code gives "null: failed".
		super(code + ": " + msg, null);
		setCode (code);
	}
	
	public ActivityResourceFault(String code, String msg, Throwable cause) {
		super(code + ": " + msg, cause);
		setCode (code);
	}
	
	public ActivityResourceFault(LocalizedMessage localizedMessage) {
		super(localizedMessage != null ? localizedMessage.getMessage() : null, null);
		setCode(localizedMessage);
	}
	
	public ActivityResourceFault(LocalizedMessage localizedMessage, Throwable cause) {
		// The full localized text from getMessage is used here, not the version without the error
		// code.
		super(localizedMessage != null ? localizedMessage.getMessage() : null, cause);
		setCode(localizedMessage);
	}
	
	private void setCode(String code) {
		this.code = code;
	}

	private void  setCode(LocalizedMessage localizedMessage) {
		if (localizedMessage != null) {
			this.code = "" + localizedMessage.getBundleMessage().getComponentID() + "-" + localizedMessage.getBundleMessage().getErrorCode();
		} else {
			this.code = null;
		}
	}
	
	@Override
	public QName getFaultElementQName() {
		if( mFaultQName == null) { 
			// Only mFaultQName inherited from Fault can override this default, since no
			// constructor here sets it.
			return new QName("http://tns.tibco.com/bw/fault", "ActivityResourceFault");
		} else {
			return mFaultQName;
		}
	}
}
