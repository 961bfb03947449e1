/*
 * Validates a Put activity; region, target bucket, put type and input type go unchecked, and only
 * a null or empty Amazon S3 configuration reference produces an error.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class PutValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {

		// The cast fails with ClassCastException for a model that is not a Put.
		Put putObject = (Put) context.getActivityConfigurationModel();

		String amazonS3Configuration = putObject.getAmazonS3Configuration();
		if (amazonS3Configuration == null || amazonS3Configuration.isEmpty()) {
			String message = NLS.bind(Messages.AMAZONS3_CONFIGURATION_VALUE_INVALID, new String[] { context.getActivityName() });
			context.createError(message, null, "", Amazons3Package.Literals.BASE__AMAZON_S3_CONFIGURATION);
		}

	}

}
