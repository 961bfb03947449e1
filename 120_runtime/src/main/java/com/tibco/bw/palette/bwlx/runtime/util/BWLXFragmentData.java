package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.Serializable;

/*
 * This object represents the Fragment specific data 
 * which will be part of  GetFragment process output.
 * 
 * This data would be part of the output data to know the total process details.
 * However, it will become part of RecoveryData too & used for recovery whenever needed.
 * 
 */

public class BWLXFragmentData implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Running totals carried across calls and stored in recovery data, so changing a field changes
	 * the serialised recovery state.
	 */
	private int totalProcessedXmlRecords = 0;
	/**
	 * The splitter builds each file name from this count as it stands when the fragment is
	 * submitted.
	 */
	private int totalProcessedFragments = 0;
	private int noOfXMLRecords = 0;
	
	/**
	 * Starts all counts at zero, for a run with no earlier progress.
	 */
	public BWLXFragmentData(){
		this.totalProcessedXmlRecords = 0;
		this.totalProcessedFragments = 0;
		this.noOfXMLRecords = 0;
	}
	
	public BWLXFragmentData(int totalProcessedXmlRecords, int totalProcessedFragments, int noOfXMLRecords){
		this.totalProcessedXmlRecords = totalProcessedXmlRecords;
		this.totalProcessedFragments = totalProcessedFragments;
		this.noOfXMLRecords = noOfXMLRecords;
	}
	
	public int getTotalProcessedXmlRecords() {
		return totalProcessedXmlRecords;
	}


	public void setTotalProcessedXmlRecords(int totalProcessedXmlRecords) {
		this.totalProcessedXmlRecords = totalProcessedXmlRecords;
	}


	public int getTotalProcessedFragments() {
		return totalProcessedFragments;
	}


	public void setTotalProcessedFragments(int totalProcessedFragments) {
		this.totalProcessedFragments = totalProcessedFragments;
	}


	public int getNoOfXmlRecords() {
		return noOfXMLRecords;
	}


	public void setNoOfXmlRecords(int noOfXMLRecords) {
		this.noOfXMLRecords = noOfXMLRecords;
	}

}
