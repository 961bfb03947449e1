/*
 * Reads proxy host, port, user and password from JVM system properties, once, when the single
 * ProxyInfo is first requested, and keeps them in static fields. For each value, the standard
 * http.* property wins over the com.tibco.plugin.salesforce.* one. A value found in neither
 * property is null.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import com.tibco.bw.palette.salesforce.rest.util.StringUtils;

public class ProxyInfo {
	
	private static ProxyInfo proxyInfo = null;
	private static String proxyHost=null;
	private static String proxyPort=null;
	private static String proxyUsername=null;
	private static String proxyPassword=null;
	private ProxyInfo() {
		getProxyConf();
	}
	/**
	 * A proxy counts as required when either the host or the port is non-empty; for example, a
	 * port alone returns true.
	 */
	public boolean isProxyRequired() {
		if(StringUtils.isEmpty(proxyHost)&&StringUtils.isEmpty(proxyPort)){
			return false;
		}else{
			return true;
		}
	}
	/**
	 * Authentication counts as required when either the username or the password is non-empty.
	 */
	public boolean isProxyAuthRequired() {
		if(StringUtils.isEmpty(proxyUsername)&&StringUtils.isEmpty(proxyPassword)){
			return false;
		}else{
			return true;
		}
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public String getProxyUsername() {
		return proxyUsername;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}
	
	private void getProxyConf(){
		proxyHost = System.getProperties().containsKey("http.proxyHost")?System.getProperty("http.proxyHost"):
				System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyHost")?System.getProperty("com.tibco.plugin.salesforce.proxyHost"):
				null;
		proxyPort = System.getProperties().containsKey("http.proxyPort")?System.getProperty("http.proxyPort"):
			System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyPort")?System.getProperty("com.tibco.plugin.salesforce.proxyPort"):
			null;
		proxyUsername = System.getProperties().containsKey("http.proxyUser")?System.getProperty("http.proxyUser"):
			System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyUser")?System.getProperty("com.tibco.plugin.salesforce.proxyUser"):
			null;
		proxyPassword = System.getProperties().containsKey("http.proxyPassword")?System.getProperty("http.proxyPassword"):
			System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyPwd")?System.getProperty("com.tibco.plugin.salesforce.proxyPwd"):
			null;
	}
	
	/**
	 * Created lazily on the first call. Properties changed afterwards are not seen, because
	 * getProxyConf runs only in the constructor.
	 */
	public static ProxyInfo getProxyInfoInstance(){
		if(proxyInfo==null){
			proxyInfo = new ProxyInfo();
		}
		return proxyInfo;
	}

}
