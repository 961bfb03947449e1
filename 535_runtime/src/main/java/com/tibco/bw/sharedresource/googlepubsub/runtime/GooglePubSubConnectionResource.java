/*
 * Builds the runtime connection from the resource's property map. The key file path is wrapped in
 * a basic configuration, then in a full configuration. That configuration and the context go to a
 * connection factory, which is made once in the constructor and returned by the getter on every
 * call.
 */
package com.tibco.bw.sharedresource.googlepubsub.runtime;

import com.tibco.bw.sharedresource.googlepubsub.runtime.connection.GooglePubSubConnectionFactory;
import com.tibco.bw.sharedresource.googlepubsub.runtime.model.GooglePubSubBasicConfiguration;
import com.tibco.bw.sharedresource.googlepubsub.runtime.model.GooglePubSubConfiguration;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.util.Map;

/**
 * The Google Pub/Sub connection that activities are handed: its connection factory, made from the
 * resource's properties (serviceAccountJSONFilePath, the service account's key file).
 */
public class GooglePubSubConnectionResource {

	private final GooglePubSubConnectionFactory googlePubSubConnectionFactory;

	public GooglePubSubConnectionResource(Map<String, ?> properties, SharedResourceContext context) {
		// The property must be a String or absent. A missing key gives a null path, and any other
		// type fails the cast with a ClassCastException.
		GooglePubSubBasicConfiguration basic = new GooglePubSubBasicConfiguration((String) properties.get("serviceAccountJSONFilePath"));
		googlePubSubConnectionFactory = new GooglePubSubConnectionFactory(new GooglePubSubConfiguration(basic), context);
	}

	public GooglePubSubConnectionFactory getGooglePubSubConnectionFactory() {
		return googlePubSubConnectionFactory;
	}
}
