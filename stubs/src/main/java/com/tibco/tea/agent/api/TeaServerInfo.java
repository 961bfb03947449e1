// Stand-in for the web-administration server SDK: the web-administration server an agent registered with.
package com.tibco.tea.agent.api;

public class TeaServerInfo {
	private final String serverUrl;

	public TeaServerInfo(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getServerUrl() {
		return serverUrl;
	}
}
