package com.tibco.bw.sr.jms.runtime.jndi;

import java.io.Serializable;
import java.util.Properties;

/**
 * Provides access to configuration information for an JNDI Connection
 * 
 */
public interface JNDIConnectionConfiguration extends Serializable {
	/**
	 * @return  The initial context factory class name.
	 */
	String getInitialContextFactory();

	/**
	 * @return  The provider URL.
	 */
	String getProviderUrl();

	/**
	 * @return  The class loader of the bundle in which the shared resource is defined.
	 */
	ClassLoader getSRBundleClassLoader();

    /** Get properties configuration
     *  @return the configured JNDI properties
     */
    Properties getPropertiesMap();

    /**
     * Password used to connect to the JNDI.
     * @return  The password.
     */
	public String getPassword();

	/**
	 * User name used to connect to the JNDI.
	 * @return  The user name.
	 */
	public String getUserName();
	
}
