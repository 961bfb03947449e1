// Stand-in for the web-administration server SDK: an object's name and description.
package com.tibco.tea.agent.types;

public class AgentObjectInfo {
	private String name;
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
