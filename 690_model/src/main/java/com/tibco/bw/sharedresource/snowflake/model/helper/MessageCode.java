/*
 * Error codes that the validator attaches to empty-field errors and to min-above-max pool errors.
 */
package com.tibco.bw.sharedresource.snowflake.model.helper;

public interface MessageCode {

	public static final String EMPTY_VALUE = "BW-SNOWFLAKE-CONNECTION-100001"; //$NON-NLS-1$
	public static final String POOL_SIZE_VALIDATION = "BW-SNOWFLAKE-CONNECTION-100002"; //$NON-NLS-1$
	
}
