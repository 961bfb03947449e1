package com.tibco.bw.sharedresource.mail.runtime.outbound;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Connection level exception that is specific to the JCA interface - SMTP
 */
public class MailConnectionSRException extends SharedResourceLifeCycleFault {

	/**
	 * Wraps a shared resource lifecycle failure so that it carries a localized message, as
	 * create() does.
	 */
	private static final long serialVersionUID = 3073354848904635364L;

	/**
	 * Constructs a Connection exception with the specified detail message and the specified exception that caused this
	 * exception.
	 *
	 * @param msg a message
	 * @param e A root exception
	 */
	public MailConnectionSRException(final LocalizedMessage msg, final Throwable e) {
		// The cause is kept so that the underlying failure stays visible behind the localized
		// message.
		super(msg, e);
	}

	/**
	 * Constructs a Connection exception with the specified detail message.
	 *
	 * @param msg A message
	 */
	public MailConnectionSRException(final LocalizedMessage msg) {
		super(msg);
	}

}
