package com.tibco.bw.sharedresource.googlepubsub.runtime.model;

/**
 * The connection's basic settings: the service account's JSON key file.
 */
public class GooglePubSubBasicConfiguration {

	private final String serviceAccountJSONFilePath;

	public GooglePubSubBasicConfiguration(String serviceAccountJSONFilePath) {
		this.serviceAccountJSONFilePath = serviceAccountJSONFilePath;
	}

	/** A path in the module, or on the file system. */
	public String getServiceAccountJSONFilePath() {
		return serviceAccountJSONFilePath;
	}
}
