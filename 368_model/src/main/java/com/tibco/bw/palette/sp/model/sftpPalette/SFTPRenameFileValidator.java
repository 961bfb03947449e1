/*
 * Casts the context's model to SFTPRenameFile and runs the inherited connection check. A model of
 * another type raises ClassCastException.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SFTPRenameFileValidator extends CommonSFTPActivityValidator {
	
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		validateBWActivityConfiguration(context, (SFTPRenameFile)context.getActivityConfigurationModel());
	}

}
