package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 *
 * @generated NOT - log message code added
 */
public class MqConnectionMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = 
		"com.tibco.bw.sharedresource.mqconnection.model.mqcon.Resources";
	public static BundleMessage HOST_NOT_SPECIFIED;
	public static BundleMessage PORT_NOT_SPECIFIED;
	public static BundleMessage QMGRNAME_NOT_SPECIFIED;
	public static BundleMessage CCT_NOT_SPECIFIED;
	public static BundleMessage SVRCHNL_NOT_SPECIFIED;
	public static BundleMessage POOLMAX_INVALID;
	public static BundleMessage POOLMAXUNUSED_INVALID;
	public static BundleMessage POOLTIMEOUT_INVALID;
	public static BundleMessage SSLCLIENT_INVALID;
	
	static {
		// load the message texts into the fields above
		MessageBundle.initializeMessages(MqConnectionMessageBundle.class);
	}

	private MqConnectionMessageBundle() {
	}
}
