// Stand-in for the PeopleSoft integration gateway's connector configuration of a request (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.framework;

import java.util.HashMap;
import java.util.Map;

/** The values of the connector's fields that the node's configuration gives; a field not given is null. */
public class ConnectorInfo {

	private final Map<String, String> fields = new HashMap<>();

	public void addConnectorField(String name, String value) {
		fields.put(name, value);
	}

	public String getFieldValue(String name) {
		return fields.get(name);
	}
}
