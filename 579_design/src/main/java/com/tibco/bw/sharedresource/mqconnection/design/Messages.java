/*
 * Holds the localized labels and tooltips for the MQ connection editor as public static String
 * fields. When the class first loads, the static block passes BUNDLE_NAME and this class to
 * NLS.initializeMessages. That call reads the properties bundle and stores each entry in the field
 * whose name equals its key. Callers then read the fields directly, with no lookup method, and the
 * values stay fixed for the life of the class.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Resolves to a messages properties bundle in this same package, so moving the class to
	 * another package changes where the texts are looked up.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages"; //$NON-NLS-1$

	public static String pluginBwmqHost;
	public static String pluginBwmqPort;
	public static String pluginBwmqUserid;
	public static String pluginBwmqPassword;
	public static String pluginBwmqPoolEnabled;
	public static String pluginBwmqPoolMax;
	public static String pluginBwmqPoolMaxUnused;
	public static String pluginBwmqPoolTimeout;
	public static String pluginBwmqPoolNoVerify;
	public static String pluginBwmqTLS;
	public static String pluginBwmqTLSConfiguration;
	public static String pluginBwmqBinding;
	public static String pluginBwmqQueueManagerName;
	public static String pluginBwmqServerChannelName;
	public static String pluginBwmqCctUrl;
	public static String pluginBwmqTestConnectionButton;
	public static String pluginBwmqHdrComp;
	public static String pluginBwmqMsgComp;
	public static String pluginBwmqCipher;
	
	public static String pluginBwmqCctUrlAuthentication;
	public static String pluginBwmqCctUrlUsername;
	public static String pluginBwmqCctUrlPassword;
	
	public static String pluginBwmqHostTooltip;
	public static String pluginBwmqPortTooltip;
	public static String pluginBwmqUseridTooltip;
	public static String pluginBwmqPasswordTooltip;
	public static String pluginBwmqPoolEnabledTooltip;
	public static String pluginBwmqPoolMaxTooltip;
	public static String pluginBwmqPoolMaxUnusedTooltip;
	public static String pluginBwmqPoolTimeoutTooltip;
	public static String pluginBwmqPoolNoVerifyTooltip;
	public static String pluginBwmqTLSTooltip;
	public static String pluginBwmqTLSConfigurationTooltip;
	public static String pluginBwmqBindingTooltip;
	public static String pluginBwmqQueueManagerNameTooltip;
	public static String pluginBwmqServerChannelNameTooltip;
	public static String pluginBwmqCctUrlTooltip;
	public static String pluginBwmqTestConnectionButtonTooltip;
	public static String pluginBwmqHdrCompTooltip;
	public static String pluginBwmqMsgCompTooltip;
	public static String pluginBwmqCipherTooltip;	
	/**
	 * Keys must match field names exactly, case included, so the properties file needs the ToolTip
	 * spelling for these three fields.
	 */
	public static String pluginBwmqCctUrlAuthenticationToolTip;
	public static String pluginBwmqCctUrlUsernameToolTip;
	public static String pluginBwmqCctUrlPasswordToolTip;
	public static String pluginBwmqBindingLocal;
	public static String pluginBwmqBindingRemote;
	public static String pluginBwmqBindingCCT;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
