/*
 * Validates the directory-listing activity through the shared connection check and nothing else.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * This class validates configuration of the Activity "FTPDir"
 * 
 * 
 */
public class FTPDirValidator extends CommonFTPActivityValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		// The cast throws ClassCastException unless the context's model is an FTPDir.
		this.validateBWActivityConfiguration(context, (FTPDir) context.getActivityConfigurationModel());
	}

}
