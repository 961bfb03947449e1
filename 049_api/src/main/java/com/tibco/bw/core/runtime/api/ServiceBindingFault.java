/*
 * Fault built from a LocalizedMessage. Both shorter constructors pass through the three-argument
 * one, which sets the message text, code, QName and fault data. A null QName is replaced by a
 * fixed default when the fault element name is read.
 */
package com.tibco.bw.core.runtime.api;

import com.tibco.bw.runtime.Fault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ServiceBindingFault extends Fault {

	private static final long serialVersionUID = 622L;

	public <N> ServiceBindingFault(final LocalizedMessage localizedMessage) {
		this(localizedMessage, null, null);
	}

	public <N> ServiceBindingFault(final LocalizedMessage localizedMessage, final Throwable cause) {
		this(localizedMessage, null, cause);
	}

	public <N> ServiceBindingFault(final LocalizedMessage localizedMessage, final QName qName, final Throwable cause) {
		// The superclass gets the localized text without its error code, or null when no message
		// is given.
		super(localizedMessage != null ? localizedMessage.getLocalizedMessageWithoutErrorCode() : null, cause);
		mLocalizedMessage = localizedMessage;
		if (localizedMessage != null) {
			// Joins the component id and error code with a hyphen, so component id CORE and error
			// code 100 give CORE-100.
			code = new StringBuilder(String.valueOf(localizedMessage.getBundleMessage().getComponentID()))
					.append("-")
					.append(localizedMessage.getBundleMessage().getErrorCode())
					.toString();
		} else {
			code = null;
		}
		this.mFaultData = null;
		this.mFaultQName = qName;
	}

	public QName getFaultElementQName() {
		if (mFaultQName == null) {
			// Builds a new default QName on each call when none was given.
			return new QName("http://tns.tibco.com/bw/fault", "ServiceBindingFault");
		}
		return mFaultQName;
	}

	@Override
	public <N> N getData() {
		return super.getData();
	}

	/**
	 * Delegates to getMessage, not to any localized lookup.
	 */
	@Override
	public String getLocalizedMessage() {
		return super.getMessage();
	}

	@Override
	public QName getQName() {
		return super.getQName();
	}
}
