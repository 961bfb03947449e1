/*
 * Machine record that adds only an object key to the inherited name; compare sorts by name,
 * ignoring case, when the inherited sortBy is "name", and negates for a descending sortOrder.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends for SummaryRecord
 */
public class MachineShortRecord extends SummaryRecord {

	@JsonProperty("objectKey")
	private String objectKey;

	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		MachineShortRecord r1 = (MachineShortRecord)o1;
		MachineShortRecord r2 = (MachineShortRecord)o2;
		int result = 0;
		// Any other sortBy leaves 0, so all pairs tie.
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)){
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		}
		if(BWTeaUtil.SortOrder.descending.name().equals(sortOrder)){
			result = result * -1;
		}
		return result;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

}
