/*
 * Declares the localized messages raised when a required AMQP connection setting is missing; the
 * connection validator formats them into error text. The class cannot be instantiated, and its
 * message fields are used only through the class itself.
 */
package com.tibco.bw.sharedresource.amqp.model.amqp;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class AMQPMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amqp.model.amqp.Resources";

	public static BundleMessage CONNECTION_URL_NOT_SPECIFIED;
	
	
	public static BundleMessage USERNAME_NOT_SPECIFIED;

	public static BundleMessage PASSWORD_NOT_SPECIFIED;

	public static BundleMessage HOST_NOT_SPECIFIED;
	
	static {
		// Runs once when the class loads, passing this class to initializeMessages so the message
		// fields are set up before any caller formats them.
		initializeMessages(AMQPMessageBundle.class);
	}

	private AMQPMessageBundle() {
		// Explicitly empty constructor
	}

}
