/*
 * Profile record adding a default flag; NON_DEFAULT inclusion makes Jackson omit properties equal
 * to those of a new instance, so the flag is written only when true.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A class extends for SummaryRecord
 */
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public class ProfileRecord extends SummaryRecord {
	
	private boolean isDefault;

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
		
	}

	public boolean isDefault() {
		return this.isDefault;
		
	}


}
