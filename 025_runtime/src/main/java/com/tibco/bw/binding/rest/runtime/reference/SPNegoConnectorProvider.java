/*
 * Overrides Jersey's Apache connector provider so that clients get an SPNegoConnector, built from
 * the client and its runtime configuration.
 */
package com.tibco.bw.binding.rest.runtime.reference;

import javax.ws.rs.client.Client;
import javax.ws.rs.core.Configuration;

import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.spi.Connector;

public class SPNegoConnectorProvider extends ApacheConnectorProvider {

	@Override
	public Connector getConnector(Client client, Configuration runtimeConfig) {
		return new SPNegoConnector(client, runtimeConfig);
	}

}
