/*
 * Declares a keystore credential configuration as getter/setter pairs on top of the security
 * provider configuration it extends.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;

public interface KeystoreConfiguration extends SecurityProviderConfiguration {
	public static final String copyright = "Example Vendor 2009";
	
	public String getKeystoreURL();
	public void setKeystoreURL(String value);
	
	public String getKeystorePassword();
	public void setKeystorePassword(String value);

	public String getKeystoreType();
	public void setKeystoreType(String value);

	public String getKeystoreProvider();
	public void setKeystoreProvider(String value);
	
	/**
	 * The refresh interval is the only int property and host-internally the only boolean; every
	 * other property is a string.
	 */
	public int getKeystoreRefreshInterval();
	public void setKeystoreRefreshInterval(int value);
	
	public String getKeystoreCacheLocation();
	public void setKeystoreCacheLocation(String value);
	
	public boolean isHostInternally();
	public void setHostInternally(boolean value);
	
	public String getHostedKeystoreName();
	public void setHostedKeystoreName(String value);
}
