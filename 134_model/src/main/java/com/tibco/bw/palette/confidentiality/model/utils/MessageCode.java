package com.tibco.bw.palette.confidentiality.model.utils;

/**
 * String codes identifying palette messages, kept apart from localized texts.
 */
public interface MessageCode {
	// Validation
	/** Palette parameter is not specified */
	public static final String PARAMETER_NOT_SPECIFIED = "BW-CONFIDENTIALITY-100001";	
}
