/*
 * An unchecked fault thrown from activity lifecycle steps such as Activity.init or
 * EventSource.start. It holds an optional code, set directly or derived from a LocalizedMessage as
 * componentID-errorCode, and getCode prefers the code of a wrapped ActivityLifecycleFault over its
 * own.
 */
package com.tibco.bw.runtime;

import com.tibco.neo.localized.LocalizedMessage;

public class ActivityLifecycleFault extends RuntimeException {

	private static final long serialVersionUID = 600L;
	private String code = null;

	public ActivityLifecycleFault(Throwable cause) {
		super(cause);
	}

	public ActivityLifecycleFault(String msg) {
		super(msg);
	}

	public ActivityLifecycleFault(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ActivityLifecycleFault(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public ActivityLifecycleFault(String code, String msg, Throwable cause) {
		super( msg, cause);
		this.code = code;
	}
	
	public ActivityLifecycleFault(LocalizedMessage localizedMessage) {
		// This overload takes its text from getMessage, while the one with a cause uses
		// getLocalizedMessageWithoutErrorCode.
		super(localizedMessage != null ? localizedMessage.getMessage() : null, null);
		setCode(localizedMessage);
	}
	
	public ActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage != null ? localizedMessage.getLocalizedMessageWithoutErrorCode() : null, cause);
		setCode(localizedMessage);
	}
	
	private void setCode(LocalizedMessage localizedMessage) {
		if (localizedMessage != null) {
			code = "" + localizedMessage.getBundleMessage().getComponentID() + "-" + localizedMessage.getBundleMessage().getErrorCode();
		} else {
			code = null;
		}
	}

	/**
	 * If the cause is itself an ActivityLifecycleFault its code wins, recursively; a fault with
	 * code "A-1" wrapping one with code "B-2" returns "B-2", even if the inner code is null.
	 */
	public String getCode() {
		String fullCode = null;

		Throwable cause = getCause();
		//
		// Check if there's a cause and if it's an instance of ActivityLifecycleFault, if so return its code instead
		//
		if (cause != null && cause instanceof ActivityLifecycleFault) {

			fullCode = ((ActivityLifecycleFault) cause).getCode();
		} else {
			fullCode = code;
		}

		return fullCode;
	}
}
