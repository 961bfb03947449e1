// Stand-in for the PeopleSoft integration gateway's connector descriptions (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

import java.util.ArrayList;
import java.util.List;

public class ConnectorDataCollection {

	private final List<ConnectorData> data = new ArrayList<>();

	public void addConnectorData(ConnectorData connectorData) {
		data.add(connectorData);
	}

	public List<ConnectorData> getConnectorData() {
		return data;
	}
}
