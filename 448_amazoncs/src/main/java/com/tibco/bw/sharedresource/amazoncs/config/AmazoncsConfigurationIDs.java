package com.tibco.bw.sharedresource.amazoncs.config;

/**
 * Byte codes naming the widget kind used for a configuration field.
 */
public interface AmazoncsConfigurationIDs {

	static final byte TEXTBOX = 1;					/* Text box */
	static final byte SPINNER = 2;					/* Spinner */
	static final byte COMBOVIEWER = 3;				/* Combo Viewer */
}
