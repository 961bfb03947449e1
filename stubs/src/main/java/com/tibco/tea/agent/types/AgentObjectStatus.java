// Stand-in for the web-administration server SDK: an object's state and its description.
package com.tibco.tea.agent.types;

public class AgentObjectStatus {
	private String state;
	private String desc;
	private long uptime;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getUptime() {
		return uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
}
