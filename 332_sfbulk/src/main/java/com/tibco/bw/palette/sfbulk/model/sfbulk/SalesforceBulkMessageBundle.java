/*
 * Localized message fields whose names match the MessageCode constants.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SalesforceBulkMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.sfbulk.model.sfbulk.Resources";//$NON-NLS-1$
    
	static {
		// Runs once at class load and passes this class to MessageBundle.initializeMessages,
		// before any of the public message fields below are read.
		MessageBundle.initializeMessages(SalesforceBulkMessageBundle.class);
	}
	
	public static BundleMessage MAX_BATCH_SIZE;
	
	public static BundleMessage FORMAT_MISMATCH;
	
	public static BundleMessage INCORRECT_OBJECT_FOR_ZIP;	

}
