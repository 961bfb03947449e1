/*
 * Holds update-specific settings on top of the shared UIFields, each stored as given and returned
 * unchanged by plain getters and setters.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

public class UpdateUIFields extends UIFields {
	/**
	 * Boxed types let each value stay null until UpdateReadUI sets it.
	 */
	private Boolean merge;
	private String mergeOnColumns;
	private Boolean createTableIfNotExists;

	public Boolean getMerge() {
		return merge;
	}

	public void setMerge(Boolean merge) {
		this.merge = merge;
	}

	public String getMergeOnColumns() {
		return mergeOnColumns;
	}

	public void setMergeOnColumns(String mergeOnColumns) {
		this.mergeOnColumns = mergeOnColumns;
	}

	public Boolean getCreateTableIfNotExists() {
		return createTableIfNotExists;
	}

	public void setCreateTableIfNotExists(Boolean createTableIfNotExists) {
		this.createTableIfNotExists = createTableIfNotExists;
	}

}
