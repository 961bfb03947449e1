/*
 * String constants naming three Siebel operations and the EAI Siebel Adapter, shared through this
 * interface.
 */
package com.tibco.bw.palette.siebel.model.utils;

public interface SiebelModelConstants {
	String EXECUTE = "Execute";
	String QUERY_PAGE = "QueryPage";
	String SYNCHRONIZE = "Synchronize";
	
	String EAI_SIEBEL_ADAPTER = "EAI Siebel Adapter";
}
