// Stand-in for the web-administration server SDK: told when the agent has registered with a server.
package com.tibco.tea.agent.api;

import java.util.EventListener;

public interface TeaAgentRegistrationListener extends EventListener {
	void onAgentRegistered(TeaServerInfo serverInfo);
}
