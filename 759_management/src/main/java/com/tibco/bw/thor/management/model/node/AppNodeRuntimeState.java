/*
 * JAXB root-element snapshot of an application node's runtime status: name, domain, appspace,
 * process id, uptime, last update, detail messages and two status strings. The status strings can
 * be set from nested enums through typed setters, which store the enum name, or directly as free
 * strings. toString joins the state and details into one line.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppNodeRuntimeState {
	private String name;
	public enum AppNodeRuntimeConfigStates {
		InSync,
		OutOfSync,
	}
	public enum AppNodeRuntimeStates {
		Running,
		Stopped,
		Impaired,
		Starting,
		Stopping,
		StartFailed,
		Unreachable,
	}

	/**
	 * A fresh instance reports "Stopped" until a setter replaces it. configState has no default
	 * and stays null.
	 */
	private String state = AppNodeRuntimeStates.Stopped.toString();
	private String domain;
	private String appspace;
	private String configState;
	private String pid;
	private String[] details;
	private long uptime;
	private String lastUpdate;

	@XmlElement
	public String getState() {
		return this.state;
	}

	/**
	 * Stores the enum's name, for example "Running", in the same string field that setState writes
	 * without any check.
	 */
	public void setAppNodeRuntimeState(AppNodeRuntimeStates state) {
		this.state = state.toString();
	}

	public void setState(String state) {
		this.state = state;
	}
	
	@XmlElement
	public String getConfigState() {
		return this.configState;
	}
	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public void setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates state) {
		this.configState = state.toString();
	}
	
	@XmlElement
	public String[] getDetails() {
		return this.details;
	}

	public void setDetails(String[] details) {
		this.details = details;
	}
	
	@XmlElement
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	@XmlElement
	public String getDomain() {
		return this.domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
	
	@XmlElement
	public String getAppspace() {
		return this.appspace;
	}

	public void setAppspace(String appspace) {
		this.appspace = appspace;
	}
	
	@XmlElement
	public String getPid() {
		return this.pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
	
	@XmlElement
	public long getUptime() {
		return this.uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	
	@XmlElement
	public String getLastUpdate() {
		return this.lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	
	/**
	 * Overloads equals rather than overriding Object.equals(Object), so collections and
	 * equals(Object) calls never use it. It compares the stored string with the enum name and
	 * throws NullPointerException if the state has been set to null.
	 */
	public boolean equals(AppNodeRuntimeStates state) {
		return this.state.equals(state.toString());
	}

	@Override
	public String toString() {
		// Each detail gets ", " appended, then the final two characters are cut off. For state
		// "Running" and details {"a","b"}, result becomes "a, b, " and the return is "Running, a,
		// b". With null or empty details it returns just "Running".
		String result = "";
		if (details != null) {
			for (String detail : details) {
				result += detail + ", " ;
			}
		}
		return state + (result.isEmpty() ? "" : (", " + result.substring(0, result.length() - 2)));
	}
}
