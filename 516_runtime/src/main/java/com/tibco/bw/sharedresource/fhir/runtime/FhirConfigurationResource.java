package com.tibco.bw.sharedresource.fhir.runtime;

/**
 * A bean to represent FHIR configuration.
 */
public class FhirConfigurationResource {
	
	/**
	 * Both fields stay null until set. The factory fills them from the "serverVersion" and
	 * "serverUrl" configuration keys, so an absent key leaves null here.
	 */
	private String serverVersion;
	
	private String serverURL;

	/**
	 * Retrieves the server version
	 * @return FHIR Server version
	 */
	public String getServerVersion() {
		return serverVersion;
	}

	/**
	 * Sets the server version
	 * @param serverVersion the FHIR server version to be set
	 */
	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	/**
	 * Retrieves the server URL
	 * @return the FHIR server base URL
	 */
	public String getServerURL() {
		return serverURL;
	}

	/**
	 * Sets the server URL
	 * @param serverURL the fhir server base URL to be set
	 */
	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

}
