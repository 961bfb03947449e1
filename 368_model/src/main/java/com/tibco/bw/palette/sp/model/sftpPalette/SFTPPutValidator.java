/*
 * Casts the context's model to SFTPPut and runs the inherited connection check. A model of a
 * different type raises ClassCastException.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SFTPPutValidator extends CommonSFTPActivityValidator {
	
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		validateBWActivityConfiguration(context, (SFTPPut)context.getActivityConfigurationModel());
	}

}
