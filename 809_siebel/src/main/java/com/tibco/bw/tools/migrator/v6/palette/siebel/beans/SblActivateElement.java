/*
 * Pairs one event name with the list of business components that its service activates; both
 * fields stay null until set.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

import java.util.List;

/**
 * The business components that an event's service activates.
 */
public class SblActivateElement {

	private String eventName;
	private List<SblActivateObjectBean> actObjectList;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public List<SblActivateObjectBean> getActObjectList() {
		return actObjectList;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show here.
	 */
	public void setActObjectList(List<SblActivateObjectBean> actObjectList) {
		this.actObjectList = actObjectList;
	}
}
