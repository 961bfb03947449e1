package com.tibco.bw.sharedresource.googlepubsub.runtime.model;

/**
 * The connection's configuration, as the shared resource's properties give it.
 */
public class GooglePubSubConfiguration {

	private final GooglePubSubBasicConfiguration basicConfiguration;

	public GooglePubSubConfiguration(GooglePubSubBasicConfiguration basicConfiguration) {
		this.basicConfiguration = basicConfiguration;
	}

	public GooglePubSubBasicConfiguration getBasicConfiguration() {
		return basicConfiguration;
	}
}
