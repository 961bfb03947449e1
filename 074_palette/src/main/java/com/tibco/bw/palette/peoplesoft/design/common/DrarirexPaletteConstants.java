package com.tibco.bw.palette.peoplesoft.design.common;

/**
 * Display texts for the publish-on check boxes and the save button, plus the status strings for a
 * save to DrariRex.
 */
public interface DrarirexPaletteConstants {


	//Check box labels
	static final String PUBLISH_ON_LABEL = "Publish On";
	static final String PUBLISH_ON_ADD_LABEL = "Add";
	static final String PUBLISH_ON_UPDATE_LABEL = "Update";
	static final String PUBLISH_ON_UPDATE_ALL_LABEL = "Update All";
	static final String PUBLISH_ON_CORRECTION_LABEL  = "Correction";
	static final String PUBLISH_CURRENT_RECORD_LABEL  = "Publish Current Record";

	// commited drariRex save button Display text
	static final String SAVE_TO_DRARIREX_BTN_TEXT  = "Save To DrariRex";
	// Status message for success and failure
	static final String SAVE_TO_DRARIREX_SUCCESS = "SUCCESS";
	static final String SAVE_TO_DRARIREX_FAILED = "FAILED";
}
