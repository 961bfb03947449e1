package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The validation messages of the MQ palette's configurations.
 */
public class MqMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.mq.mqmodel.Resources";
	public static BundleMessage INVALID_CONNECTION;
	public static BundleMessage INVALID_DESTINATION;
	public static BundleMessage INVALID_MSGBODYSCHEMA;
	public static BundleMessage INVALID_REPLYTOMODEL;
	public static BundleMessage INVALID_POISONMSQ;
	public static BundleMessage INVALID_ENCODEDFILTER;

	static {
		// load the message texts into the fields above
		MessageBundle.initializeMessages(MqMessageBundle.class);
	}

	private MqMessageBundle() {
	}
}
