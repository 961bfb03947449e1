/*
 * Error-code strings for missing parameters and illegal node values.
 */
package com.tibco.bw.sharedresource.cassandra.model.helper;

public interface MessageCode {
	String PARAMETER_NOT_SPECIFIED = "BW-CASSANDRA-100001"; //$NON-NLS-1$
	String ILLEGAL_NODE_SPECIFIED = "BW-CASSADNRA-100002"; //$NON-NLS-1$
}
