// Stand-in for the web-administration server SDK: names one object of the agent's tree.
package com.tibco.tea.agent.types;

public class AgentObjectIdentifier {
	private String type;
	private String key;
	private String name;
	private String description;
	private Object config;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getConfig() {
		return config;
	}

	public void setConfig(Object config) {
		this.config = config;
	}
}
