package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

/**
 * Adds nothing, so its features are the two inherited ones and its count is 2.
 */
public interface SfbulkIngestCloseJob extends SfbulkIngestAbstractObject{
	
	/*
	 * No extra parameters used
	 */ 

}
