/*
 * A minimal agent row that adds only an object key to the inherited fields; compare orders by
 * lowercased name when sortBy is name, returns 0 otherwise, and reverses for descending.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AgentShortSummaryRecord extends SummaryRecord {


	@JsonProperty("objectKey")
	private String objectKey;
	
	public AgentShortSummaryRecord() {

	}

	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AgentShortSummaryRecord r1 = (AgentShortSummaryRecord)o1;
		AgentShortSummaryRecord r2 = (AgentShortSummaryRecord)o2;

		int result = 0;

		// Any sortBy other than name leaves result at 0, and negating 0 keeps it 0, so no two
		// records are told apart.
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		}
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder) )
		{
			result = result * -1;
		}
		return result;
	}
	
	public String getObjectKey()
	{
		return objectKey;
	}

	public void setObjectKey(String objectKey)
	{
		this.objectKey = objectKey;
	}
	
}
