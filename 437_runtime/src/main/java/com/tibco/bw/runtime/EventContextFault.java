/*
 * A fault raised by EventContext operations such as confirm or reply. Constructors either keep a
 * given code or, from a LocalizedMessage, derive it as componentID-errorCode, and may carry an XML
 * fault node and QName. getFaultElementQName defaults to an EventContextFault element.
 */
package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class EventContextFault extends Fault {

	private static final long serialVersionUID = 600L;

	/**
	 * Leaves code, fault data and QName unset; the other string constructors route through the
	 * full one below.
	 */
	public EventContextFault(String msg, Throwable cause) {
		super(msg, cause);
	}

	public <N> EventContextFault(String code, String msg) {
		this( code, msg, null, null, null);
	}

	public <N> EventContextFault(String code, String msg, Throwable cause) {
		this (code, msg, null, null, cause);
	}

	/**
	 * Full constructor for plain strings; FaultData wraps the node even when it is null.
	 */
	public <N> EventContextFault(String code, String msg, N fault, QName qName, Throwable cause) {

		super(msg, cause);

		this.code = code;
		this.mFaultData = new FaultData<N>(fault);
		this.mFaultQName = qName;
	}

	public <N> EventContextFault(LocalizedMessage localizedMessage) {
		this(localizedMessage, null, null, null);
	}

	public <N> EventContextFault(LocalizedMessage localizedMessage, Throwable cause) {
		this(localizedMessage, null, null, cause);
	}

	public <N> EventContextFault(LocalizedMessage localizedMessage, N fault) {
		this(localizedMessage, fault, null, null);
	}

	public <N> EventContextFault(LocalizedMessage localizedMessage, N fault, QName qName, Throwable cause) {

		// Null localized message gives a null message text and, below, a null code.
		super(localizedMessage != null ? localizedMessage.getLocalizedMessageWithoutErrorCode() : null, cause);

		mLocalizedMessage = localizedMessage;

		if (localizedMessage != null) {
			// Component ID "ABC" with error code 100 gives code "ABC-100".
			code = "" + localizedMessage.getBundleMessage().getComponentID() + "-" + localizedMessage.getBundleMessage().getErrorCode();
		} else {
			code = null;
		}

		this.mFaultData = new FaultData<N>(fault);
		this.mFaultQName = qName;
	}

	@Override
	public QName getFaultElementQName() {
		if( mFaultQName == null) { 
			// No constructor sets a default QName, so this is built on each call while mFaultQName
			// is null.
			return new QName("http://tns.tibco.com/bw/fault", "EventContextFault");
		} else {
			return mFaultQName;
		}
	}
}
