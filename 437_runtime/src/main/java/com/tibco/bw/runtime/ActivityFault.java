/*
 * A fault an activity or event source raises, carrying an optional code, message, cause, XML fault
 * node and fault element QName. Each family of overloads funnels into one full constructor per
 * context type, ActivityContext or EventSourceContext, passing null for whatever it omits.
 * Plain-string constructors keep the given code; LocalizedMessage constructors derive the code
 * from the message's bundle entry. getFaultElementQName falls back to a fixed exception element
 * when no QName was given.
 */
package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityFault extends Fault {

	private static final long serialVersionUID = 600;

	public <N> ActivityFault(ActivityContext<N> ac, Throwable cause) {
		this(ac, null, null, null, null, cause);
	}

	public <N> ActivityFault(ActivityContext<N> ac, QName qName) {
		this(ac, null, null, null, qName, null);
	}

	public <N> ActivityFault(ActivityContext<N> ac, String msg) {
		this(ac, null, msg, null, null, null);
	}

	public <N> ActivityFault(ActivityContext<N> ac, String msg, Throwable cause) {
		this(ac, null, msg, null, null, cause);
	}

	public <N> ActivityFault(ActivityContext<N> ac, String code, String msg) {
		this(ac, code, msg, null, null, null);
	}

	public <N> ActivityFault(ActivityContext<N> contextMsg, String code, String msg, N fault) {
		this(contextMsg, code, msg, fault, null, null);
	}

	public <N> ActivityFault(ActivityContext<N> contextMsg, String code, String msg, N fault, QName qName) {
		this(contextMsg, code, msg, fault, qName, null);
	}

	public <N> ActivityFault(ActivityContext<N> ac, String code, String msg, Throwable cause) {
		this(ac, code, msg, null, null, cause);
	}

	/**
	 * Full ActivityContext constructor that every ActivityContext plain-string overload reaches;
	 * code, fault node, QName and cause may all be null.
	 */
	public <N> ActivityFault(ActivityContext<N> ac, String code, String msg, N fault, QName qName, Throwable cause) {

		super(msg, cause);

		this.code = code;
		// FaultData is built even when fault is null, so mFaultData is not left null by this
		// constructor.
		this.mFaultData = new FaultData<N>(fault);
		this.mFaultQName = qName;

		// The context is passed to setFaultContextMsg, inherited from Fault, after the fields are
		// set.
		setFaultContextMsg(ac);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, Throwable cause) {
		this(ac, null, null, null, null, cause);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, QName qName) {
		this(ac, null, null, null, qName, null);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, String msg) {
		this(ac, null, msg, null, null, null);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, String msg, Throwable cause) {
		this(ac, null, msg, null, null, cause);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, String code, String msg) {
		this(ac, code, msg, null, null, null);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, String code, String msg, Throwable cause) {
		this(ac, code, msg, null, null, cause);
	}

	public <N> ActivityFault(EventSourceContext<N> contextMsg, String code, String msg, N fault) {
		this(contextMsg, code, msg, fault, null, null);
	}

	public <N> ActivityFault(EventSourceContext<N> contextMsg, String code, String msg, N fault, QName qName) {
		this(contextMsg, code, msg, fault, qName, null);
	}

	/**
	 * Same steps as the ActivityContext version, for faults raised by an event source.
	 */
	public <N> ActivityFault(EventSourceContext<N> ac, String code, String msg, N fault, QName qName, Throwable cause) {

		super(msg, cause);

		this.code = code;
		this.mFaultData = new FaultData<N>(fault);
		this.mFaultQName = qName;

		setFaultContextMsg(ac);
	}

	public <N> ActivityFault(ActivityContext<N> ac, LocalizedMessage localizedMessage) {
		this(ac, localizedMessage, null, null, null);
	}

	public <N> ActivityFault(ActivityContext<N> ac, LocalizedMessage localizedMessage, Throwable cause) {
		this(ac, localizedMessage, null, null, cause);
	}

	public <N> ActivityFault(ActivityContext<N> contextMsg, LocalizedMessage localizedMessage, N fault) {
		this(contextMsg, localizedMessage, fault, null, null);
	}

	public <N> ActivityFault(ActivityContext<N> contextMsg, LocalizedMessage localizedMessage, N fault, QName qName) {
		this(contextMsg, localizedMessage, fault, qName, null);
	}

	/**
	 * Full localized constructor for ActivityContext: the message text comes from
	 * getLocalizedMessageWithoutErrorCode, and the code is rebuilt from the bundle entry.
	 */
	public <N> ActivityFault(ActivityContext<N> ac, LocalizedMessage localizedMessage, N fault, QName qName, Throwable cause) {

		super(localizedMessage != null ? localizedMessage.getLocalizedMessageWithoutErrorCode() : null, cause);

		mLocalizedMessage = localizedMessage;

		if (localizedMessage != null) {
			// Code is the component ID and error code joined by a hyphen; component ID "ABC" with
			// error code 100 gives "ABC-100".
			code = "" + localizedMessage.getBundleMessage().getComponentID() + "-" + localizedMessage.getBundleMessage().getErrorCode();
		} else {
			// With no localized message, both the message passed to super and the code stay null.
			code = null;
		}

		this.mFaultData = new FaultData<N>(fault);
		this.mFaultQName = qName;

		setFaultContextMsg(ac);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, LocalizedMessage localizedMessage) {
		this(ac, localizedMessage, null, null, null);
	}

	public <N> ActivityFault(EventSourceContext<N> ac, LocalizedMessage localizedMessage, Throwable cause) {
		this(ac, localizedMessage, null, null, cause);
	}

	public <N> ActivityFault(EventSourceContext<N> contextMsg, LocalizedMessage localizedMessage, N fault) {
		this(contextMsg, localizedMessage, fault, null, null);
	}

	public <N> ActivityFault(EventSourceContext<N> contextMsg, LocalizedMessage localizedMessage, N fault, QName qName) {
		this(contextMsg, localizedMessage, fault, qName, null);
	}

	/**
	 * Same localized steps as the ActivityContext version, for event sources.
	 */
	public <N> ActivityFault(EventSourceContext<N> ac, LocalizedMessage localizedMessage, N fault, QName qName, Throwable cause) {

		super(localizedMessage != null ? localizedMessage.getLocalizedMessageWithoutErrorCode() : null, cause);

		mLocalizedMessage = localizedMessage;

		if (localizedMessage != null) {
			code = "" + localizedMessage.getBundleMessage().getComponentID() + "-" + localizedMessage.getBundleMessage().getErrorCode();
		} else {
			code = null;
		}

		this.mFaultData = new FaultData<N>(fault);
		this.mFaultQName = qName;

		setFaultContextMsg(ac);
	}

	@Override
	public QName getFaultElementQName() {
		// No QName was supplied, so a new default ActivityException QName is built on each call.
		if( mFaultQName == null) { 
			return new QName("http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions", "ActivityException");
		} else {
			return mFaultQName;
		}
	}
}
