/*
 * Brief appspace record that keeps its own name and object key and can compare itself with peers
 * by name, ignoring case, reversed for descending order.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppSpaceShortRecord extends SummaryRecord {

	@JsonProperty("name")
	private String	name;
	
	@JsonProperty("objectKey")
	private String objectKey;
	@Override
	public int compare(final SummaryRecord o1, final SummaryRecord o2) {
		final AppSpaceShortRecord r1 = (AppSpaceShortRecord) o1;
        final AppSpaceShortRecord r2 = (AppSpaceShortRecord) o2;
		int result = 0;
		if (BWTeaUtil.SortBy.name.name().equals(this.sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		}
		if (BWTeaUtil.SortOrder.descending.name().equals(this.sortOrder)) {
			result *= -1;
		}
		return result;
	}

	/**
	 * getName and setName read and write this class's own name field, which is what compare sorts
	 * on and what Jackson writes under "name".
	 */
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
}
