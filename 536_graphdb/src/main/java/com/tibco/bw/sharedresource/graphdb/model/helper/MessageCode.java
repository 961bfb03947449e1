package com.tibco.bw.sharedresource.graphdb.model.helper;

/**
 * This interface describes the message codes returned while reporting errors/warnings.
 */

public interface MessageCode {

	public static final String PARAMETER_NOT_SPECIFIED = "BW-GRAPHDB-100001";
	
}
