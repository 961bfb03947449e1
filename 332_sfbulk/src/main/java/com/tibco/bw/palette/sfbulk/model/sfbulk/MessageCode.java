package com.tibco.bw.palette.sfbulk.model.sfbulk;

/**
 * Each code string has a same-named BundleMessage field in SalesforceBulkMessageBundle.
 */
public interface MessageCode {

	/**
	* FORMAT_MISMATCH: Check that file extension is consistent with selected format in activity.
     * INCORRECT_OBJECT_FOR_ZIP: Invalid object specified for the selected format.
     */

	public static final String FORMAT_MISMATCH = "BW-SFBULK-100001";
	public static final String MAX_BATCH_SIZE = "BW-SFBULK-100002";
	public static final String INCORRECT_OBJECT_FOR_ZIP = "BW-SFBULK-100003";	
	
}
