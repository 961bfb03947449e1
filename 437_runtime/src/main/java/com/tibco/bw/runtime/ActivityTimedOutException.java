/*
 * An ActivityFault subtype for activity timeouts, built only from an ActivityContext. Every
 * constructor passes a null QName to ActivityFault, so getFaultElementQName returns the fixed
 * ActivityTimedOutException element unless mFaultQName is set some other way.
 */
package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityTimedOutException extends ActivityFault {

	private static final long serialVersionUID = 621L;
	
	public <N> ActivityTimedOutException(ActivityContext<N> ac, Throwable cause) {
		super(ac, null, null, null, null, cause);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> ac, String msg) {
		super(ac, null, msg, null, null, null);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> ac, String msg, Throwable cause) {
		super(ac, null, msg, null, null, cause);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> ac, String code, String msg) {
		super(ac, code, msg, null, null, null);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> ac, String code, String msg, Throwable cause) {
		super(ac, code, msg, null, null, cause);
	}

	/**
	 * Only this overload and the localized one with a fault carry an XML fault node; the rest pass
	 * null.
	 */
	public <N> ActivityTimedOutException(ActivityContext<N> contextMsg, String code, String msg, N fault) {
		super(contextMsg, code, msg, fault, null, null);
	}

	/**
	 * The localized constructors reuse ActivityFault's code derivation, giving
	 * componentID-errorCode.
	 */
	public <N> ActivityTimedOutException(ActivityContext<N> ac, LocalizedMessage localizedMessage) {
		super(ac, localizedMessage, null, null, null);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> ac, LocalizedMessage localizedMessage, Throwable cause) {
		super(ac, localizedMessage, null, null, cause);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> contextMsg, LocalizedMessage localizedMessage, N fault) {
		super(contextMsg, localizedMessage, fault, null, null);
	}

	@Override
	public QName getFaultElementQName() {
		if( mFaultQName == null) { 
			// Unlike ActivityFault's default, this names ActivityTimedOutException in the same
			// namespace.
			return new QName("http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions", "ActivityTimedOutException");
		} else {
			return mFaultQName;
		}
	}
}
