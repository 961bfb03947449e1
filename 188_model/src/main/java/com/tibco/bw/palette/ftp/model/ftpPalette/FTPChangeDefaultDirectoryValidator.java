/*
 * Validates the change-default-directory activity by handing its typed model to the inherited
 * connection check.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * This class validates configuration of the Activity "FTPChangeDefaultDirectory"
 * 
 * 
 */
public class FTPChangeDefaultDirectoryValidator extends CommonFTPActivityValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		// A model of any other type makes this cast throw ClassCastException before any check
		// runs.
		this.validateBWActivityConfiguration(context, (FTPChangeDefaultDirectory) context.getActivityConfigurationModel());
	}

}
