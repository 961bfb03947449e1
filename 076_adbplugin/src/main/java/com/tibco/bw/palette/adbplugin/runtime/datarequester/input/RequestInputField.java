/*
 * Result of ReadRPCCustomInputData.readInputData. It holds the procedure and operation names given
 * at construction, the OptionFields taken from the last REQUEST node, and the in-binds gathered
 * from every REQUEST node in procedure-row order.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import java.util.ArrayList;
import java.util.List;

public class RequestInputField {

	/**
	 * Stays null until setOptionFields is called.
	 */
	private OptionFields optionFields;
	private String closure;
	private List<InBindsField> inbindsField;
	private String procedureName;
	private String operationName;

	public RequestInputField(String procedureName, String operationName) {
		this.procedureName = procedureName;
		// Created here so that callers can addAll on getInbindsField without a null check.
		inbindsField = new ArrayList<InBindsField>();
		this.operationName = operationName;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	/**
	 * Returns the live list, so changes to it change this object.
	 */
	public List<InBindsField> getInbindsField() {
		return inbindsField;
	}

	public void setInbindsField(List<InBindsField> inbindsField) {
		this.inbindsField = inbindsField;
	}

	/**
	 * @return the optionFields
	 */
	public OptionFields getOptionFields() {
		return optionFields;
	}

	/**
	 * @param optionFields the optionFields to set
	 */
	public void setOptionFields(OptionFields optionFields) {
		this.optionFields = optionFields;
	}

	public String getClosure() {
		return closure;
	}

	public void setClosure(String closure) {
		this.closure = closure;
	}

}
