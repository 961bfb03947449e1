package com.tibco.bw.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * Signals that an exception has occurred.
 * 
 */
public abstract class Fault extends Exception {

	/**
	 * Kept fixed so serialized faults stay compatible across builds.
	 */
	private static final long serialVersionUID = 600L;

	// The qualified name of this fault.
	protected QName mFaultQName;

	// The string identifying this exception.
	protected String code;

	// The data associated with this exception.
	protected transient FaultData<?> mFaultData;

	/**
	 * Local names of the child elements written under the fault element by
	 * createFaultMessageElement.
	 */
	protected final String MSG_CODE = "msgCode";

	protected final String MSG = "msg";

	/**
	 * Set only by constructors taking a LocalizedMessage; otherwise null.
	 */
	protected LocalizedMessage mLocalizedMessage;

	/**
	 * Contains the fault context message built based on activity context.
	 */
	protected String mFaultContextMsg;

	/**
	 * Creates a {@link Fault} exception based on the message and cause of the caller.
	 * 
	 * @param message
	 *            The message that describes this exception.
	 * @param cause
	 *            The exception that caused this exception.
	 */
	public Fault(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Returns data associated with this exception.
	 * 
	 * @return Data associated with this exception.
	 */
	public <N> N getData() {
		// mFaultData is transient, so after deserialization this returns null. N is chosen by the
		// caller, so a mismatched type fails at the caller's assignment.
		if ((mFaultData != null)) {
			return (N) mFaultData.getData();
		}

		return null;
	}

	/**
	 * Returns the string identifier associated with this exception. It can be the cause of this
	 * exception
	 * 
	 * @return The string identifier associated with this exception.
	 */
	public String getCode() {
		String rtnCode = null;
		// A cause that is an ActivityFault wins: its code is returned even when this fault has its
		// own code.
		Throwable cause = this.getCause();
		// check whether it's parent Fault of a chain of fault
		if (cause != null && cause instanceof ActivityFault) {
			rtnCode = ((ActivityFault) cause).getCode();
		} else {

			rtnCode = code;
		}

		return rtnCode;
	}

	/**
	 * Returns the associated code qualified name .
	 * 
	 * @return The associated code qualified name.
	 */
	public QName getQName() {
		if (mFaultQName == null) {
			// Caches the subclass default in mFaultQName, so afterwards getFaultElementQName also
			// returns this cached name.
			mFaultQName = getFaultElementQName();
		}
		return mFaultQName;
	}

	/**
	 * This method provides a default implementation for getting the associated qualified name to be
	 * used in the fault message.
	 * 
	 * @return The associated qualified name to be used in the fault message.
	 */
	public abstract QName getFaultElementQName();

	/**
	 * Sets the data associated with this exception.
	 * 
	 * @param data
	 *            Data associated with this exception.
	 */
	public <N> void setData(N data) {
		mFaultData = new FaultData<N>(data);
	}

	/**
	 * Creates a fault message to be used in BW runtime based on fault name, fault message, and
	 * fault code (if available).
	 * 
	 * @return The fault message to be used in BW runtime to describes what the exception is.
	 */
	@SuppressWarnings("unchecked")
	public <N> N createFaultMessageElement(ProcessingContext<N> mProcessingContext) {

		FragmentBuilder mBuilder = mProcessingContext.newFragmentBuilder();
		// Each start call below is closed in a finally, so an exception from text() still leaves
		// the builder balanced. Result: the fault element with prefix ns0 holding msg and msgCode,
		// each empty when its value is null.
		mBuilder.startDocument(null, null);

		try {
			// for every call to builder.start___ there will be a corresponding call to
			// builder.end___
			// it's ensured by the try-finally block after each "start" call
			mBuilder.startElement(this.getQName().getNamespaceURI(), this.getQName().getLocalPart(), "ns0");
			try {{
				// element "msg" under fault
				mBuilder.startElement("", MSG, "");
				try {
					// Includes the context suffix, e.g. "Timeout-{ActivityName=A, ProcessName=P,
					// ModuleName=M}".
					if (this.getLocalizedMessage() != null) {
						mBuilder.text(this.getLocalizedMessage());
					}
				} finally {
					mBuilder.endElement();
				}
			}
			// element "msgCode" under fault
			mBuilder.startElement("", MSG_CODE, "");
			try {
				if (this.getCode() != null) {
					mBuilder.text(this.getCode());
				}
			} finally {
				mBuilder.endElement();
			}
			} finally {
				mBuilder.endElement();
			}
		} finally {
			mBuilder.endDocument();
		}
		N node = (N) mBuilder.getNode();
		// Returns the fault element itself rather than the document node around it.
		return mProcessingContext.getModel().getFirstChildElement(node);
	}

	public <N> void buildFault(ProcessingContext<N> mProcessingContext) {
		// Replaces any data given at construction with the generated fault element.
		setData(createFaultMessageElement(mProcessingContext));
	}

	/**
	 * Create LocalizedMessageWrapper based on a given bundle resource message; or a bundle resource
	 * message with formatting parameters.
	 * 
	 * @param bundleMessage
	 *            the bundle message resource.
	 * @param params
	 *            parameters used to format the bundle message.
	 * 
	 */
	public static LocalizedMessage createLocalizedMessage(BundleMessage bundleMessage, Object... params) {
		return new LocalizedMessage(bundleMessage, params);
	}

	protected <N> void setFaultContextMsg(ActivityContext<N> mContext) {
		if (mContext != null) {
			buildContextMessage("ActivityName=", mContext.getActivityName(), mContext.getProcessName(), mContext.getModuleName());
		}
	}

	protected <N> void setFaultContextMsg(EventSourceContext<N> mContext) {
		// Process starters and other event sources get different labels in the context suffix.
		if (mContext != null && mContext.isProcessStarter()) {
			buildContextMessage("ProcessStarterActivityName=", mContext.getEventSourceName(), mContext.getProcessName(), mContext.getModuleName());
		} else if (mContext != null) {
			buildContextMessage("SignalInActivityName=", mContext.getEventSourceName(), mContext.getProcessName(), mContext.getModuleName());
		}
	}

	private <N> void buildContextMessage(String msgName, String virtualActivityName, String processName, String moduleName) {
		StringBuilder builder = new StringBuilder();
		// Example: "-{SignalInActivityName=E, ProcessName=P, ModuleName=M}".
		builder.append("-{").append(msgName).append(virtualActivityName).append(", ProcessName=").append(processName).append(", ModuleName=").append(moduleName)
				.append("}");
		mFaultContextMsg = builder.toString();
	}

	private <N> void buildContextMessage(String msgName, String virtualActivityName, String processName, String moduleName, String applicationName) {
		StringBuilder builder = new StringBuilder();
		builder.append("-{").append(msgName).append(virtualActivityName).append(", ProcessName=").append(processName).append(", ModuleName=").append(moduleName)
				.append(", ApplicationName=").append(applicationName).append("}");
		mFaultContextMsg = builder.toString();
	}

	@Override
	public String getMessage() {
		// Without a context only the plain Throwable message is returned.
		if (mFaultContextMsg == null) {
			return super.getMessage();
		}
		return super.getMessage() + mFaultContextMsg;
	}

	@Override
	public String getLocalizedMessage() {
		// Localized and plain messages are therefore identical, and both carry the context suffix.
		return getMessage();
	}

	public LocalizedMessage getActivityFaultLocalizedMessage() {
		return mLocalizedMessage;
	}

	/**
	 * Returns a printable representation of this object.
	 * 
	 * @return the description (obtained from {@link #getLocalizedMessage}) of this exception.
	 */
	@Override
	public String toString() {
		String s = getLocalizedMessage();
		return (s != null) ? s : getClass().getName();
	}
}
