/*
 * Holds one clause of an XML query: its name, an operation type, the column it refers to and an
 * operand. All fields are plain mutable values with no defaults beyond null and no validation.
 */
package com.tibco.bw.palette.jde.runtime.xmlquery.model;

public class ClauseType {
	
	private String clauseName;
	private String operationType;
	/**
	 * Operand can carry its own column attribute as well, so a clause can compare one column with
	 * another.
	 */
	private ColumAttribute colAttribute;
	private Operand operand;
	    
	public String getClauseName() {
		return clauseName;
	}
	public void setClauseName(String clauseName) {
		this.clauseName = clauseName;
	}
	public String getOperationType() {
		return operationType;
	}
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
	public ColumAttribute getColAttribute() {
		return colAttribute;
	}
	public void setColAttribute(ColumAttribute colAttribute) {
		this.colAttribute = colAttribute;
	}
	public Operand getOperand() {
		return operand;
	}
	public void setOperand(Operand operand) {
		this.operand = operand;
	}

}
