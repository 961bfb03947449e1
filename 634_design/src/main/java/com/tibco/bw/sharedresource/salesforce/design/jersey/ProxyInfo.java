/*
 * Reads proxy host, port, user and password from JVM system properties once, when the single
 * shared instance is first requested, and answers whether a proxy and proxy authentication are
 * needed. For each value, the standard http.* property wins over the plugin-specific one whenever
 * it is present.
 */
package com.tibco.bw.sharedresource.salesforce.design.jersey;

public class ProxyInfo {

	/**
	 * Created on first use by getProxyInfoInstance. The static values are never read again
	 * afterward, so later property changes are not seen.
	 */
	private static ProxyInfo proxyInfo = null;

    private static String proxyHost = null;
    private static String proxyPort = null;
    private static String proxyUsername = null;
    private static String proxyPassword = null;

    private ProxyInfo() {
        getProxyConf();
    }

    public static boolean isEmpty(String v) {
        return (v == null || v.trim().isEmpty());
    }

    /**
     * True when either host or port is not blank: a host with an empty port still counts.
     */
    public boolean isProxyRequired() {
        if (isEmpty(proxyHost) && isEmpty(proxyPort)) {
            return false;
        }
        return true;
    }

    public boolean isProxyAuthRequired() {
        if (isEmpty(proxyUsername) && isEmpty(proxyPassword)) {
            return false;
        }
        return true;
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

    private void getProxyConf() {
        // containsKey picks the standard key even when its value is empty. Setting http.proxyHost
        // to "" hides the fallback host, and isProxyRequired then sees a blank host.
        proxyHost = (System.getProperties().containsKey(RestConstants.PROXY_HOST) ? System.
                getProperty(RestConstants.PROXY_HOST) : System.getProperties().containsKey(
                RestConstants.SALESFORCE_PROXY_HOST) ? System.getProperty(RestConstants.SALESFORCE_PROXY_HOST) : null);
        proxyPort = (System.getProperties().containsKey(RestConstants.PROXY_PORT) ? System.
                getProperty(RestConstants.PROXY_PORT) : System.getProperties().containsKey(
                RestConstants.SALESFORCE_PROXY_PORT) ? System.getProperty(RestConstants.SALESFORCE_PROXY_PORT) : null);
        proxyUsername = (System.getProperties().containsKey(RestConstants.PROXY_USER) ? System.
                getProperty(RestConstants.PROXY_USER) : System.getProperties().containsKey(
                RestConstants.SALESFORCE_PROXY_USER) ? System.getProperty(RestConstants.SALESFORCE_PROXY_USER) : null);
        proxyPassword = (System.getProperties().containsKey(RestConstants.PROXY_PASS) ? System.
                getProperty(RestConstants.PROXY_PASS) : System.getProperties().containsKey(
                RestConstants.SALESFORCE_PROXY_PASS) ? System.getProperty(RestConstants.SALESFORCE_PROXY_PASS) : null);
    }

	public static ProxyInfo getProxyInfoInstance() {
		if(proxyInfo == null)
			proxyInfo= new ProxyInfo();
		return proxyInfo;
	}

}
