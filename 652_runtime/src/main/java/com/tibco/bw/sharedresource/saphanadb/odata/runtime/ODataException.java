package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Lifecycle failure of this shared resource. The factory throws it when building the reference
 * descriptor or starting the thread pool fails.
 */
public class ODataException extends SharedResourceLifeCycleFault {

	/**
	 * Generated serial-version UID
	 */
	private static final long serialVersionUID = -2229549981492424491L;

	/**
	 * Constructs a new ODataException with use of {@link LocalizedMessage} and
	 * {@link Throwable}.
	 * 
	 * @param message
	 *            localized message
	 * @param e
	 *            Throwable Object
	 */
	public ODataException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	/**
	 * Constructs a new ODataException with use of {@link LocalizedMessage}.
	 * 
	 * @param message
	 *            localized message
	 */
	public ODataException(LocalizedMessage message) {
		super(message);
	}
}
