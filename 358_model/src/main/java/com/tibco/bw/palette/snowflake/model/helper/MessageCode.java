/*
 * Error codes that the validators pass to createError with each localized message.
 */
package com.tibco.bw.palette.snowflake.model.helper;

public interface MessageCode {
	
	public static final String EMPTY_VALUE = "BW-SNOWFLAKE-PALETTE-100001";
	public static final String NO_SELECTED_COLUMN = "BW-SNOWFLAKE-PALETTE-100002";

}
