/*
 * Validates an Update activity by reporting one error when its inherited Amazon S3 configuration
 * reference is null or empty; its operation attribute is not checked.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class UpdateValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {

		Update updateObject = (Update) context.getActivityConfigurationModel();

		String amazonS3Configuration = updateObject.getAmazonS3Configuration();
		// The null test must come first, since isEmpty on null would throw; whitespace-only text
		// still passes.
		if (amazonS3Configuration == null || amazonS3Configuration.isEmpty()) {
			String message = NLS.bind(Messages.AMAZONS3_CONFIGURATION_VALUE_INVALID, new String[] { context.getActivityName() });
			context.createError(message, null, "", Amazons3Package.Literals.BASE__AMAZON_S3_CONFIGURATION);
		}

	}

}
