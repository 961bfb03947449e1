/*
 * A Jackson-mapped record holding three collections of status strings, for app spaces, app nodes
 * and applications. The getters return, and the setters store, the caller's collection reference
 * without copying, so changes made outside show through here.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * 
 * The Class DomainStatesRecord.
 */
public class DomainStatesRecord extends SummaryRecord {

	/**
	 * Null until set, and returned as is.
	 */
	@JsonProperty("appSpaceStatus")
	private Collection<String>	appSpaceStatus;

	@JsonProperty("appNodeStatus")
	private Collection<String>	appNodeStatus;

	@JsonProperty("appStatus")
	private Collection<String>	appStatus;

	public Collection<String> getAppSpaceStatus() {
		return appSpaceStatus;
	}

	public void setAppSpaceStatus(Collection<String> appSpaceStatus) {
		this.appSpaceStatus = appSpaceStatus;
	}

	public Collection<String> getAppNodeStatus() {
		return appNodeStatus;
	}

	public void setAppNodeStatus(Collection<String> appNodeStatus) {
		this.appNodeStatus = appNodeStatus;
	}

	public Collection<String> getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(Collection<String> appStatus) {
		this.appStatus = appStatus;
	}

}
