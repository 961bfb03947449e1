package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Signals that an exception has occurred within the Event Source.
 * 
 * When you're creating a new Event Source, this class can be used to throw runtime exceptions
 * 
 */
public class EventSourceFault extends Fault {

	/**
	 * Kept fixed so serialized faults from other builds still deserialize; changing it breaks
	 * reading older streams.
	 */
	private static final long serialVersionUID = 600L;

	/**
	 * Stays null until setTrackingInfo is called; no constructor sets it.
	 */
	private String[] trackingInfo = null;

	/**
	 * Creates an exception based on the exception of the caller with no code, message, or data.
	 * 
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, Throwable cause) {
		// The String-based constructors all funnel into the six-argument one. Here code, message,
		// data and QName are null and only the cause is set.
		this(mContext, null, null, null, null, cause);
	}

	/**
	 * Creates an exception based on the exception of the caller with no code, message, or data,
	 * and the QName provided
	 * 
	 * @param mContext
	 *            The event source context containing constructed faults, faults build from this instance
	 *            of ActivityFault will contain qualified namespace TNS
	 * 
	 * @param qName
	 *            The qualified name that will be associated with new Fault created. The QName
	 *            should be constructed by developer that have a valid and registered schema under
	 *            TIBCO Designer.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, javax.xml.namespace.QName qName) {
		// Only the fault element name is supplied; code, message, data and cause are all null.
		this(mContext, null, null, null, qName, null);
	}

	/**
	 * Creates an exception based on the message of the caller with no code or data.
	 * 
	 * @param message
	 *            The message that describes this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String message) {
		this(mContext, null, message, null, null, null);
	}

	/**
	 * Creates an exception based on the message and cause of the caller with no code or data.
	 * 
	 * @param message
	 *            The message that describes this exception.
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String message, Throwable cause) {
		this(mContext, null, message, null, null, cause);
	}

	/**
	 * Creates an exception based on the code and message of the caller with no data.
	 * 
	 * @param code
	 *            The code that describes this exception.
	 * @param message
	 *            The message that describes this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String code, String message) {
		this(mContext, code, message, null, null, null);
	}

	/**
	 * Creates an exception based on the code, message, and cause of the caller with no data.
	 * 
	 * @param code
	 *            The code that describes this exception.
	 * @param message
	 *            The message that describes this exception.
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String code, String message, Throwable cause) {
		this(mContext, code, message, null, null, cause);
	}

	/**
	 * Creates an exception based on the code, message, and data of the caller with no cause.
	 * 
	 * @param code
	 *            The code that describes this exception.
	 * @param message
	 *            The message that describes this exception.
	 * @param data
	 *            The data associated with this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String code, String message, N data) {
		this(mContext, code, message, data, null, null);
	}

	/**
	 * Creates an exception based on the code, message, data, and qName of the caller with no cause.
	 * 
	 * @param code
	 *            The code that describes this exception.
	 * @param message
	 *            The message that describes this exception.
	 * @param data
	 *            The data associated with this exception.
	 * @param qName
	 *            The qualified name that will be associated with new Fault created. The QName
	 *            should be constructed by developer that have a valid and registered schema under
	 *            TIBCO Designer.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String code, String message, N data, javax.xml.namespace.QName qName) {
		this(mContext, code, message, data, qName, null);
	}

	/**
	 * Creates an exception based on the code, message, data, qName, and cause of the caller.
	 * 
	 * @param code
	 *            The code that describes this exception.
	 * @param message
	 *            The message that describes this exception.
	 * @param data
	 *            The data associated with this exception.
	 * @param qName
	 *            The qualified name that will be associated with new Fault created. The QName
	 *            should be constructed by developer that have a valid and registered schema under
	 *            TIBCO Designer.
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, String code, String message, N data, javax.xml.namespace.QName qName, Throwable cause) {
		// The plain message goes to Throwable. The context suffix is not stored in it; getMessage
		// appends it on each call.
		super(message, cause);
		this.code = code;
		// Always wraps, even a null data, so mFaultData is non-null once construction finishes.
		mFaultData = new FaultData<N>(data);
		// A null QName makes getFaultElementQName fall back to the default EventSourceFault
		// element name.
		mFaultQName = qName;
		// Runs last. A null context leaves mFaultContextMsg null, and getMessage then returns the
		// bare message.
		setFaultContextMsg(mContext);
	}

	/**
	 * Creates an exception based on the localized message of the caller with no data.
	 * 
	 * @param message
	 *            The localized message that describes this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, LocalizedMessage message) {
		// Routed to the five-argument LocalizedMessage constructor, which derives the code from
		// the bundle message.
		this(mContext, message, null, null, null);
	}

	/**
	 * Creates an exception based on the localized message and cause of the caller with no data.
	 * 
	 * @param message
	 *            The localized message that describes this exception.
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, LocalizedMessage message, Throwable cause) {
		this(mContext, message, null, null, cause);
	}

	/**
	 * Creates an exception based on the message and data of the caller with no cause.
	 * 
	 * @param message
	 *            The localized message that describes this exception.
	 * @param data
	 *            The data associated with this exception.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, LocalizedMessage message, N data) {
		this(mContext, message, data, null, null);
	}

	/**
	 * Creates an exception based on the message, data, and qName of the caller with no cause.
	 * 
	 * @param message
	 *            The localized message that describes this exception.
	 * @param data
	 *            The data associated with this exception.
	 * @param qName
	 *            The qualified name that will be associated with new Fault created. The QName
	 *            should be constructed by developer that have a valid and registered schema under
	 *            TIBCO Designer.
	 */
	public <N> EventSourceFault(EventSourceContext<N> mContext, LocalizedMessage message, N data, javax.xml.namespace.QName qName) {
		this(mContext, message, data, qName, null);
	}

	/**
	 * Creates an exception based on the message, data, qName, and cause of the caller.
	 * 
	 * @param message
	 *            The localized message that describes this exception.
	 * @param data
	 *            The data associated with this exception.
	 * @param qName
	 *            The qualified name that will be associated with new Fault created. The QName
	 *            should be constructed by developer that have a valid and registered schema under
	 *            TIBCO Designer.
	 * @param cause
	 *            The exception that caused this exception.
	 */
	@SuppressWarnings("unchecked")
	public <N> EventSourceFault(EventSourceContext<N> mContext, LocalizedMessage mLocalizedMessage, N data, javax.xml.namespace.QName qName, Throwable cause) {
		// Only the text without the error code becomes the Throwable message, and the code is kept
		// separately in the code field. A null localized message gives a null message.
		super(mLocalizedMessage != null ? mLocalizedMessage.getLocalizedMessageWithoutErrorCode() : null, cause);
		this.mLocalizedMessage = mLocalizedMessage;
		// Stays null when no localized message is given, so getCode then yields null unless the
		// cause is an ActivityFault.
		code = null;
		// Joins component ID and error code with a hyphen. For example, component "ABC" and error
		// code 100 give "ABC-100".
		if (mLocalizedMessage != null)
			code = mLocalizedMessage.getBundleMessage().getComponentID() + "-" + mLocalizedMessage.getBundleMessage().getErrorCode();
		mFaultData = new FaultData<N>(data);
		mFaultQName = qName;
		setFaultContextMsg(mContext);
	}

	/**
	 * Gets the qualified name to be used in the fault message.
	 * 
	 * @return The qualified name to be used in the fault message.
	 * @see javax.xml.namespace.QName
	 */
	@Override
	public QName getFaultElementQName() {
		if (mFaultQName == null) {
			// Default element name when none was supplied. A new QName is built on every call;
			// caching happens in Fault.getQName.
			return new QName("http://tns.tibco.com/bw/fault", "EventSourceFault");
		}

		return mFaultQName;
	}

	public void setTrackingInfo(String[] trackingInfo) {
		// Keeps the caller's array itself, so later changes to it show through getTrackingInfo.
		this.trackingInfo = trackingInfo;
	}

	public String[] getTrackingInfo() {
		return trackingInfo;
	}
}
