package com.tibco.bw.sharedresource.amqp.runtime.model;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

/**
 * The SSL client resource that the connection is bound to, when SSL is used.
 */
public class AmqpSecurityConfiguration {

	private ResourceReference sslClient;

	public ResourceReference getSslClient() {
		return sslClient;
	}

	public void setSslClient(ResourceReference sslClient) {
		this.sslClient = sslClient;
	}
}
