/*
 * Validates the quote activity, applying only the shared connection rule to its typed model.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * This class validates configuration of the Activity "FTPQuote"
 * 
 * 
 */
public class FTPQuoteValidator extends CommonFTPActivityValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		// Any model that is not an FTPQuote makes this cast throw ClassCastException.
		this.validateBWActivityConfiguration(context, (FTPQuote) context.getActivityConfigurationModel());
	}

}
