/*
 * Base validator that the SFTP activity validators extend. Each subclass casts the context's model
 * and calls validateBWActivityConfiguration here to run the shared connection check.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public abstract class CommonSFTPActivityValidator implements ActivityConfigurationValidator {
	
	public void validateBWActivityConfiguration(ActivityValidationContext context,
			SFTPActivity activityConfigurationModel) throws ValidationException {
		
		// An error with MessageCode.SFTP_CONNECTION_NOT_SPECIFIED is raised only when the
		// connection string is null or empty and no property binding supplies it.
		if (ModelUtils.isEmpty(activityConfigurationModel.getSftpConnection()) && ModelUtils.isEmpty(context,SftpPalettePackage.Literals.SFTP_ACTIVITY__SFTP_CONNECTION))
			context.createError(
					SFTPPaletteMessageBundle.SFTP_CONNECTION_NOT_SPECIFIED.format(new Object[] { context.getActivityName() }),
					null, MessageCode.SFTP_CONNECTION_NOT_SPECIFIED);
	}

}
