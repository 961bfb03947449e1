/*
 * Port entry pairing a machine interface with a port and description, set through the constructor
 * or setters. compare sorts two entries by the key in the inherited sortBy and reverses the result
 * for a descending sortOrder.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends for SummaryRecord
 */
public class PortRecord extends SummaryRecord {

	@JsonProperty("machineInterface")
	private String machineInterface;
	
	@JsonProperty("port")
	private String port;
	
	@JsonProperty("description")
	private String description;
	
	public PortRecord(String macnineInterface, String port, String description){
		this.description = description;
		this.port = port;
		this.machineInterface = macnineInterface;
	}
	
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		PortRecord r1 = (PortRecord)o1;
		PortRecord r2 = (PortRecord)o2;
		int result = 0;
		// Unlike the other records, sortBy is matched ignoring case and is called on directly, so
		// it must be non-null here.
		if(sortBy.equalsIgnoreCase(BWTeaUtil.SortBy.port.name())){
			// Ports compare as integers, so "9" sorts before "10", whereas text order would put
			// "10" first; each port must parse as a decimal int.
			result = Integer.valueOf(r1.getPort()).compareTo(Integer.valueOf(r2.getPort()));
		} else if(sortBy.equalsIgnoreCase(BWTeaUtil.SortBy.machineInterface.name())) {
			// Interface and description comparisons also ignore case.
			result = r1.getInterface().compareToIgnoreCase(r2.getInterface());
		} else if(sortBy.equalsIgnoreCase(BWTeaUtil.SortBy.description.name())) {
			result = r1.getDescription().compareToIgnoreCase(r2.getDescription());
		}
		if(BWTeaUtil.SortOrder.descending.name().equals(sortOrder)){
			result = result * -1;
		}
		return result;
	}

	public void setInterface(String machineInterface) {
		this.machineInterface = machineInterface;
	}
	
	public void setPort(String port) {
		this.port = port;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getInterface() {
		return machineInterface;	
	}
	
	public String getPort() {
		return port;
	}
	
	public String getDescription() {
		return description;
	}

	

	

}
