package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * All messages are based on the internationalization capabilities provided by
 * Java (see java.util.PropertyResourceBundle). Each message in a bundle is
 * identified by a message key, which is used to determine both the resource
 * bundle containing and identifying a particular message. Messages may also
 * take parameters, values for which may be provided at runtime, which will be
 * used to create a formatted message.
 */

public class TCPPaletteMessageBundle extends MessageBundle {
	/**
	 * Name of the bundle
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.tcp.model.tcpPalette.Resources";

	/**
	 * These fields are never assigned in this class; the static block hands the class to
	 * initializeMessages, and each field name matches its MessageCode constant.
	 */
	public static BundleMessage TCP_HOST_NOT_SPECIFIED;

	public static BundleMessage TCP_INVALID_PORT;
	
	public static BundleMessage TCP_TYPE_NOT_SPECIFIED;
	
	public static BundleMessage TCP_UDF_SPERATOR_NOT_SPECIFIED;
	
	public static BundleMessage TCP_CONNECTION_NOT_SPECIFIED;
	
	// statically initialize the bundle
	static {
		// Java runs this once, before any static field here is first read, so validators never see
		// the block unrun.
		MessageBundle.initializeMessages(TCPPaletteMessageBundle.class);
	}

	/**
	 * Prevent instantiation
	 */
	private TCPPaletteMessageBundle() {
	}
}
