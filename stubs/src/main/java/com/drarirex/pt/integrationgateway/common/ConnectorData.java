// Stand-in for the PeopleSoft integration gateway's connector description (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

import java.util.ArrayList;
import java.util.List;

/** A connector's name and its configuration fields: name, required, default value and the values allowed. */
public class ConnectorData {

	private final String name;
	private final List<String[]> fields = new ArrayList<>();

	public ConnectorData(String name) {
		this.name = name;
	}

	public void addConnectorField(String field, boolean required, String defaultValue, String allowedValues) {
		fields.add(new String[] { field, String.valueOf(required), defaultValue, allowedValues });
	}

	public String getName() {
		return name;
	}

	public List<String[]> getConnectorFields() {
		return fields;
	}
}
