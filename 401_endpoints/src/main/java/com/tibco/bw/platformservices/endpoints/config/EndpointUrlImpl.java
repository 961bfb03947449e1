/*
 * Describes one endpoint for the discovery API, carrying the application name and version, the
 * endpoint type, custom properties, a service name and a reverse proxy URL. getUrlAsString
 * normally returns the stored URL. When the VCAP_APPLICATION environment variable is set, it swaps
 * the host for the first application URI in that variable's JSON and removes any explicit port.
 * The variable is read again on every call, and nothing is cached.
 */
package com.tibco.bw.platformservices.endpoints.config;

import com.tibco.bw.endpoints.discovery.api.EndpointUrl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class EndpointUrlImpl implements EndpointUrl{

	private final String applicationName;
	private final String applicationVersion;
	private final String endpointUrl;
	private final String endpointType;
	private final Map<String, String> customProperties;
	private final String serviceName;
	private final String reverseProxyUrl;

	public EndpointUrlImpl(final String applicationName,
			final String applicationVersion, final String endpointUrl,
			final String endpointType,
			final Map<String, String> customProperties,
			final String serviceName, final String reverseProxyUrl) {

		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.endpointUrl = endpointUrl;
		this.endpointType = endpointType;
		this.customProperties = customProperties;
		this.serviceName = serviceName;
		this.reverseProxyUrl = reverseProxyUrl;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public String getEndpointType() {
		return endpointType;
	}

	public Map<String, String> getCustomProperties() {
		return customProperties;
	}

	@Override
	public String getUrlAsString() {
		// in Cloud Foundry, replaces host and port with the application's route
		if (isCloudFoundryEnv()) {
			try {
				// The URL is parsed only to get its host and port. A malformed URL or malformed
				// JSON is swallowed by the catch, and the stored URL is returned below.
				URL url = new URL(endpointUrl);
				String cloudUri = getCloudAppUri();
				if (url.getPort() == -1) {
					return endpointUrl.replaceFirst(url.getHost(), cloudUri);
				}
				String newUrl = endpointUrl.replaceFirst(url.getHost(), cloudUri)
						.replaceFirst(String.valueOf(url.getPort()), "");
				// drop the now empty port separator, skipping the scheme's colon
				int colonIndex = newUrl.indexOf(":", 6);
				return new StringBuilder(String.valueOf(newUrl.substring(0,
						colonIndex))).append(newUrl.substring(colonIndex + 1))
						.toString();
			} catch (MalformedURLException | JSONException e) {
			}
		}
		return endpointUrl;
	}
	
	
	private String getCloudAppUri() throws JSONException {
		String vcapJson = System.getenv("VCAP_APPLICATION");
		if (vcapJson != null) {
			JSONObject appInfo = new JSONObject(vcapJson);
			// Only the first entry of application_uris is used as the route.
			String uri = (String) appInfo.getJSONArray("application_uris").get(0);
			if (uri != null) {
				return uri;
			}
		}
		return null;
	}
	
	
	public String getServiceName() {
		// A null or empty name both come back as an empty string, so callers never receive null.
		if ((this.serviceName != null) && (!this.serviceName.isEmpty())) {
			return this.serviceName;
		}
		return "";
	}
	
	public String getReverseProxyUrlAsString() {
		return this.reverseProxyUrl;
	}
	
	
	private boolean isCloudFoundryEnv() {
		if (System.getenv("VCAP_APPLICATION") != null) {
			return true;
		}
		return false;
	}
	
	

}
