/*
 * Mutable holder for a Tuxedo connection name and input and output header strings, which
 * SRCreation fills from the adapter model file.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.beans;

public class TuxConnectionResourceProp {
	
	/**
	 * Stays null when the adapter configuration has no instance id, and SRCreation then creates no
	 * resource.
	 */
	String connectionName;
	String inputHeader;
	String outputHeader;

	public String getConnectionName() {
		return connectionName;
	}
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}
	public String getInputHeader() {
		return inputHeader;
	}
	public void setInputHeader(String inputHeader) {
		this.inputHeader = inputHeader;
	}
	public String getOutputHeader() {
		return outputHeader;
	}
	public void setOutputHeader(String outputHeader) {
		this.outputHeader = outputHeader;
	}
}
