/*
 * Holds the palette's error code strings as constants, shared by any implementing or referencing
 * class.
 */
package com.tibco.bw.palette.sap.model.utils;

public interface MessageCode {
	// Palette-related

	public final static String PARAMETER_NOT_SPECIFIED = "BW-SAP-100001"; //$NON-NLS-1$
	public final static String PARAMETER_ILLEGAL_INPUT = "BW-SAP-100002"; //$NON-NLS-1$
}
