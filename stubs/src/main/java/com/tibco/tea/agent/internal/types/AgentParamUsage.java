// Stand-in for the web-administration server SDK: how a command line names an operation's parameter.
package com.tibco.tea.agent.internal.types;

public enum AgentParamUsage {
	NAMED, POSITIONAL
}
