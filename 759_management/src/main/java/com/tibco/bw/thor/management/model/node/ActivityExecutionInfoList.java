/*
 * JAXB root wrapper that lets a collection of ActivityExecutionInfo be marshalled as one document;
 * each entry is written as a repeated activityExecInfoList element.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ActivityExecutionInfoList {
	/**
	 * Null until set; the setter keeps the caller's collection itself, not a copy.
	 */
	private Collection<ActivityExecutionInfo> activityExecInfoList; 

	@XmlElement
	public Collection<ActivityExecutionInfo> getActivityExecInfoList() {
		return activityExecInfoList;
	}

	public void setActivityExecInfoList(
			Collection<ActivityExecutionInfo> activityExecInfoList) {
		this.activityExecInfoList = activityExecInfoList;
	}

}
