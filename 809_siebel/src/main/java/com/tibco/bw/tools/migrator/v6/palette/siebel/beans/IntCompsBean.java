package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

import java.util.List;

/**
 * The integration components of the integration object that an event's service uses.
 */
public class IntCompsBean {

	private String eventName;
	private List<IntCompsObjectBean> intCompsObjs;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public List<IntCompsObjectBean> getIntCompsObjs() {
		return intCompsObjs;
	}

	public void setIntCompsObjs(List<IntCompsObjectBean> intCompsObjs) {
		this.intCompsObjs = intCompsObjs;
	}
}
