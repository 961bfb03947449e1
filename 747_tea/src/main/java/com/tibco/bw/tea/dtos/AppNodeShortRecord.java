/*
 * Brief node record (appspace, agent and object key on top of SummaryRecord) that can sort itself
 * against peers by name, appspace or agent. All three sorts lower-case both values first, so
 * "AgentB" and "agenta" compare as "agentb" after "agenta". Descending order negates the result.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppNodeShortRecord extends SummaryRecord {

	@JsonProperty("appspace")
	private String	appspace;
	
	@JsonProperty("agent")
	private String	agent;

	@JsonProperty("objectKey")
	private String objectKey;

	@Override
	public int compare(final SummaryRecord o1, final SummaryRecord o2) {
		final AppNodeShortRecord r1 = (AppNodeShortRecord) o1;
		final AppNodeShortRecord r2 = (AppNodeShortRecord) o2;
		// Any other sortBy value leaves 0, so records keep their incoming order under a stable
		// sort. Both arguments must be AppNodeShortRecord instances.
		int result = 0;
		if (BWTeaUtil.SortBy.name.name().equals(this.sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.appSpaceName.name().equals(this.sortBy)) {
			result = r1.getAppspace().toLowerCase().compareTo(r2.getAppspace().toLowerCase());
		} else if(BWTeaUtil.SortBy.agent.name().equals(this.sortBy)) {
			result = r1.getAgent().toLowerCase().compareTo(r2.getAgent().toLowerCase());
		}
		if ((BWTeaUtil.SortOrder.descending.name()).equals(this.sortOrder)) {
			result *= -1;
		}
		return result;
	}
	 
	public String getAppspace() {
		return appspace;
	}

	public void setAppspace(String appspace) {
		this.appspace = appspace;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
	
	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}
}
