/*
 * Describes one Swagger UI endpoint for discovery: application name, version, URL and custom
 * properties, plus an optional reverse proxy address read from framework properties when the
 * object is built. When the VCAP_APPLICATION environment variable is set, getUrlAsString swaps the
 * stored URL's host for the first routable host listed in that JSON and drops the explicit port.
 * Otherwise it returns the URL as given. Equality and hashing cover only the name, version, custom
 * properties and URL.
 */
package com.tibco.bw.rest.swagger.service.impl;

import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.rest.swagger.Activator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwaggerEndpointUrl implements EndpointUrl {

	private String appName = null;
    private String appVersion = null;
    private String url = null;
    private Map<String,String> customProps = null;

    private String reverseProxyHost = null;
    private String reverseProxyPort = null;
    
    public static String REVERSE_PROXY_HOST_PROPERTY = "bw.rest.swagger.reverseProxy.hostName";
    public static String REVERSE_PROXY_PORT_PROPERTY = "bw.rest.swagger.reverseProxy.port";
    
    Logger logger = LoggerFactory.getLogger(this.getClass());
    
	public SwaggerEndpointUrl(String appName, String appVersion, String url, Map<String,String> customProps) {
		this.appName = appName;
		this.appVersion = appVersion;
		this.url = url;
		this.customProps = customProps;
		
		// The proxy settings are read once here, so this instance does not see later changes to
		// the framework properties.
		readReverseProxyConfig();
	}
	
	private void readReverseProxyConfig(){
		try {
			BundleContext context = Activator.getContext();
			this.reverseProxyHost = context.getProperty(REVERSE_PROXY_HOST_PROPERTY);
			this.reverseProxyPort = context.getProperty(REVERSE_PROXY_PORT_PROPERTY);
		} catch (Exception e) {
			logger.error("Exception occurred when trying to read Swagger Reverse Proxy properties from config.ini");
		}
	}
	
	@Override
	public String getApplicationName() {
		return this.appName;
	}

	@Override
	public String getApplicationVersion() {
		return this.appVersion;
	}
	
	public Map<String,String> getCustomProperties() {
		return this.customProps;
	}

	@Override
	public String getUrlAsString() {
		if(isBWCEPCF()){
			String urlStr = this.url;
			try {
				URL url = new URL(urlStr);
				String routableHost = getRoutableHost();
				// replaceFirst reads the host as a regular expression. A dotted host still matches
				// itself because each dot matches any character.
				urlStr = urlStr.replaceFirst(url.getHost(), routableHost);
				if(url.getPort() != -1){
					urlStr = urlStr.replaceFirst(Integer.valueOf(url.getPort()).toString(), "");
					int pos = urlStr.indexOf(":",6);
					urlStr = urlStr.substring(0, pos) + urlStr.substring(pos + 1);
				}
				return urlStr;
			} catch (MalformedURLException | JSONException e) {
				// Ignore, just return original url
			}	
		}
		
		// Reached when VCAP_APPLICATION is absent, or when the URL or the VCAP JSON cannot be
		// parsed, which includes a missing or empty application_uris array.
		return this.url;
	}

	public String getEndpointType() {
		return "SwaggerUI";
	}

	/**
	 * Returns an empty service name
	 */
	public String getServiceName() {
		return "";
	}

	@Override
	public String getReverseProxyUrlAsString() {
		if(this.reverseProxyHost != null && this.reverseProxyPort != null 
				&& !this.reverseProxyHost.isEmpty() && !this.reverseProxyPort.isEmpty()){
			// Always uses the http scheme and carries no path. Both properties must be non-empty,
			// or the result is null.
			return "http://"+this.reverseProxyHost + ":" + this.reverseProxyPort;
		}
		
		return null;
	}
	
	private boolean isBWCEPCF(){
		if(System.getenv("VCAP_APPLICATION") != null){
			return true;
		}
		
		return false;
	}
	
	private String getRoutableHost() throws JSONException{
		String vcap_obj = System.getenv("VCAP_APPLICATION");
		if(vcap_obj != null){
			JSONObject json = new JSONObject(vcap_obj);
			JSONArray appUris = json.getJSONArray("application_uris");
			// Only the first listed URI is used as the routable host.
			String hostname = (String) appUris.get(0);
			if(hostname != null){
				return hostname;
			}
		}
		
		return null;
	}
	
	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal objects get equal hashes. reverseProxyHost
		// and reverseProxyPort are left out of both methods.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.appName == null) ? 0 : this.appName.hashCode());
		result = prime * result + ((this.appVersion == null) ? 0 : this.appVersion.hashCode());
		result = prime * result + ((this.customProps == null) ? 0 : this.customProps.hashCode());
		result = prime * result + ((this.url == null) ? 0 : this.url.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SwaggerEndpointUrl other = (SwaggerEndpointUrl) obj;
		if (this.appName == null) {
			if (other.appName != null)
				return false;
		} else if (!this.appName.equals(other.appName))
			return false;
		if (this.appVersion == null) {
			if (other.appVersion != null)
				return false;
		} else if (!this.appVersion.equals(other.appVersion))
			return false;
		if (this.customProps == null) {
			if (other.customProps != null)
				return false;
		} else if (!this.customProps.equals(other.customProps))
			return false;
		if (this.url == null) {
			if (other.url != null)
				return false;
		} else if (!this.url.equals(other.url))
			return false;
		return true;
	}
}
