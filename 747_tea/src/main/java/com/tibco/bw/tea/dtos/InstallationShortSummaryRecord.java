/*
 * Installation record that adds only an object key to the inherited name; compare orders two such
 * records using the inherited sortBy and sortOrder settings.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends for SummaryRecord
 */
public class InstallationShortSummaryRecord extends SummaryRecord {

	@JsonProperty("objectKey")
	private String objectKey;
	
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		InstallationShortSummaryRecord r1 = (InstallationShortSummaryRecord)o1;
		InstallationShortSummaryRecord r2 = (InstallationShortSummaryRecord)o2;
		int result = 0;
		// Name is the only sort key here; both names are lower-cased first, so "abc" and "ABC"
		// tie, and any other sortBy leaves result at 0.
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
