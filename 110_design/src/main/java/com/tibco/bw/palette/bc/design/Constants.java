package com.tibco.bw.palette.bc.design;

/**
 * Holds static constants only; the NON-NLS marker keeps this title out of externalization.
 */
public class Constants {

	// Build Request Field
	/**
	 * {@link String} constant used as the value of the title of generic requests.
	 */
	public static final String DEFAULT_REQUEST_NAME = "- <Custom Request> -"; //$NON-NLS-1$
}
