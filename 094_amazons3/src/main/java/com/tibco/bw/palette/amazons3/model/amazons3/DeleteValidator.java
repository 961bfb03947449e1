/*
 * Validates a Delete activity's configuration by checking only its inherited Amazon S3
 * configuration reference and recording one error when it is null or empty.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class DeleteValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {

		// The cast throws ClassCastException unless the context's model is a Delete.
		Delete deleteObject = (Delete) context.getActivityConfigurationModel();

		String amazonS3Configuration = deleteObject.getAmazonS3Configuration();
		// Whitespace-only text is not empty, so it passes this check.
		if (amazonS3Configuration == null || amazonS3Configuration.isEmpty()) {
			String message = NLS.bind(Messages.AMAZONS3_CONFIGURATION_VALUE_INVALID, new String[] { context.getActivityName() });
			context.createError(message, null, "", Amazons3Package.Literals.BASE__AMAZON_S3_CONFIGURATION);
		}

	}

}
