// Stand-in for the PeopleSoft integration gateway's request (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.framework;

import java.util.ArrayList;
import java.util.List;

/** A message that the gateway hands to a target connector: its type, transaction, content sections and connector fields. */
public class IBRequest {

	public static final String PING_MSG_TYPE = "ping";

	private final String messageType;
	private final String transactionID;
	private final ConnectorInfo connectorInfo;
	private final List<String> contentSections = new ArrayList<>();

	public IBRequest(String messageType, String transactionID, ConnectorInfo connectorInfo) {
		this.messageType = messageType;
		this.transactionID = transactionID;
		this.connectorInfo = connectorInfo;
	}

	public void addContentSection(String content) {
		contentSections.add(content);
	}

	public String getMessageType() {
		return messageType;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public ConnectorInfo getConnectorInfo() {
		return connectorInfo;
	}

	public String getContentSectionAt(int index) {
		return contentSections.get(index);
	}
}
