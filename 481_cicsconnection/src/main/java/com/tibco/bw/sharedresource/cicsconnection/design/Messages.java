/*
 * Localized label, tooltip and message strings for the CICS connection design UI. The class is
 * loaded through the Eclipse NLS mechanism: when it first initializes, NLS.initializeMessages
 * reads the messages properties bundle in this package and assigns each public static String field
 * the value stored under the key with the same name. Adding a string therefore means adding both a
 * field here and a matching key in the bundle, with identical spelling.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * The bundle base name is this package's name plus ".messages". This field must stay above the
	 * static block, because static initializers run in textual order and the block reads it.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackage()
			.getName() + ".messages"; //$NON-NLS-1$

	/**
	 * Labels for the CICS connection fields. Tooltip strings for most of them appear further down.
	 */
	public static String pluginCicspiConnectionHost;
	public static String pluginCicspiConnectionPort;
	public static String pluginCicspiConnectionAltHosts;
	public static String pluginCicspiConnectionUserid;
	public static String pluginCicspiConnectionPassword;
	
	public static String pluginCicspiConnectionCharSet;
	public static String pluginCicspiConnectionSoLinger;
	/**
	 * Labels for the pooling section's checkbox and spinners.
	 */
	public static String pluginCicspiConnectionPool;
	public static String pluginCicspiConnectionPoolLifeTime;
	public static String pluginCicspiConnectionPoolMaxWait;
	public static String pluginCicspiConnectionPoolSize;
	
	public static String pluginCicspiConnectionClearTextCredentials;
    public static String pluginCicspiConnectionTranName;
			
	/**
	 * Strings for the connection test button.
	 */
	public static String pluginCicspiConnectionTestButton;
	public static String pluginCicspiConnectionTestButtonTooltip;
	
	/**
	 * Labels for the TLS checkbox and the SSL client reference.
	 */
	public static String pluginCicspiConnectionTLS;
	public static String pluginCicspiConnectionTLSConfiguration;
	
	/**
	 * Strings for the CTG keystore picker, password and cipher fields in the TLS section.
	 */
	public static String pluginCicspiCtgKeyStore;
	public static String pluginCicspiCtgKeyStoreTitle;
	public static String pluginCicspiCtgKeyStoreTooltip;
    public static String pluginCicspiCtgKeyStorePwdTooltip;
	public static String pluginCicspiCtgCiphersTooltip;
	
	public static String pluginCicspiCtgKeyStorePwd;
	public static String pluginCicspiCtgCiphers;
	
	

	/**
	 * Tooltip texts, each paired by name with a label field above.
	 */
	public static String pluginCicspiConnectionHostTooltip;
	public static String pluginCicspiConnectionPortTooltip;
	public static String pluginCicspiConnectionAltHostsTooltip;
	public static String pluginCicspiConnectionUseridTooltip;
	public static String pluginCicspiConnectionPasswordTooltip;
	public static String pluginCicspiConnectionCharSetTooltip;
	public static String pluginCicspiConnectionSoLingerTooltip;
	public static String pluginCicspiConnectionPoolTooltip;
	public static String pluginCicspiConnectionPoolLifeTimeTooltip;
	public static String pluginCicspiConnectionPoolMaxWaitTooltip;
	public static String pluginCicspiConnectionPoolSizeTooltip;
	public static String pluginCicspiConnectionClearTextCredentialsTooltip;
	public static String pluginCicspiConnectionIsCtgTooltip;
    public static String pluginCicspiConnectionTranNameTooltip;
	public static String pluginCicspiConnectionTLSTooltip;
	public static String pluginCicspiConnectionTLSConfigurationTooltip;
	
	/**
	 * Messages for connection test results, covering success, failure and specific error cases.
	 */
	public static String pluginCicspiConnectionTest;
	public static String pluginCicspiConnectionTestNotAuth; 
	public static String pluginCicspiConnectionTestUnknownHost; 
	public static String pluginCicspiConnectionTestError; 
	public static String pluginCicspiConnectionTestSuccess;
	public static String pluginCicspiConnectionTestFailure;
	
	/**
	 * Label and tooltip for choosing between a CICS and a CTG connection.
	 */
	public static String pluginCicspiCicsOrCtg;
	public static String pluginCicspiCicsOrCtgTooltip;
	
	/**
	 * Labels and tooltips for the CTG-specific connection fields.
	 */
	public static String pluginCtgHost;
	public static String pluginCtgHostTooltip;
	
	public static String pluginCtgPort;
	public static String pluginCtgPortTooltip;
	
	public static String pluginCtgServer;
	public static String pluginCtgServerTooltip;
	
	public static String pluginCtgUserid;
    public static String pluginCtgUseridTooltip;
	
	public static String pluginCtgPassword;
	public static String pluginCtgPasswordTooltip;
	
	public static String pluginCtgSocketTimeout;
	public static String pluginCtgSocketTimeoutTooltip;
	
	public static String pluginCtgTranName;
	public static String pluginCtgTranNameTooltip;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
