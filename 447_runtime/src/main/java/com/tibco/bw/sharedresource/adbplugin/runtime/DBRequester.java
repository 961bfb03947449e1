package com.tibco.bw.sharedresource.adbplugin.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one DB requester, built by the factory from a dbRequester node that is not a dummy.
 */
public class DBRequester {
	private String name;
	private String description;
	private String mode;
	/**
	 * Boxed, so it can hold null. The factory reads procedures only when this is true.
	 */
	private Boolean useCustomOperation;
	private List<Procedure> procedures;
	
	
	/**
	 * @return the useCustomOperation
	 */
	public Boolean getUseCustomOperation() {
		return useCustomOperation;
	}
	
	/**
	 * @param useCustomOperation the useCustomOperation to set
	 */
	public void setUseCustomOperation(Boolean useCustomOperation) {
		this.useCustomOperation = useCustomOperation;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the mode
	 */
	public String getMode() {
		return mode;
	}
	
	/**
	 * @param mode the mode to set
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
		
	/**
	 * @return the procedures
	 */
	public List<Procedure> getProcedures() {
		// Creates an empty list on first use. If setProcedures passed null, the next call starts a
		// new empty list.
		if (procedures == null) {
			procedures = new ArrayList<Procedure>();
		}
		return procedures;
	}
	
	
	/**
	 * @param procedures the procedures to set
	 */
	public void setProcedures(List<Procedure> procedures) {
	
		this.procedures = procedures;
	}
}
