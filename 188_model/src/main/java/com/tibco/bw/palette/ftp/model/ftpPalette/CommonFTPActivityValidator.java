/*
 * Shared check for FTP activity configurations. Each activity's validator casts the context's
 * model to its own type and passes it to the two-argument method here, so all activities share one
 * connection rule.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * This class validates configuration of the Activity Palette
 * 
 * 
 */
public abstract class CommonFTPActivityValidator implements ActivityConfigurationValidator {

	/**
	 * Reports an error only when both the model's connection string is null or empty and the
	 * context has no property binding for the connection attribute.
	 */
	public void validateBWActivityConfiguration(ActivityValidationContext context,
			FTPActivity model) throws ValidationException {
		if(ModelUtils.isEmpty(model.getFtpConnection())){
			if(ModelUtils.isEmpty(context, FtpPalettePackage.Literals.FTP_ACTIVITY__FTP_CONNECTION)){
				// The message is formatted with the activity name and tagged with the palette's
				// error code string.
				context.createError(FTPPaletteMessageBundle.FTP_CONNECTION_NOT_SPECIFIED.format(
						new Object[]{context.getActivityName()}), null, MessageCode.FTP_CONNECTION_NOT_SPECIFIED);
				
			}
		}
	}

}
