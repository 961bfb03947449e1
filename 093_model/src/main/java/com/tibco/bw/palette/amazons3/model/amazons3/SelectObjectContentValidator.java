/*
 * Design-time validation for the Select Object Content activity. It checks only the Amazon S3
 * configuration attribute and reports an error against it when no value is set.
 */
package com.tibco.bw.palette.amazons3.model.amazons3;

import com.tibco.bw.palette.amazons3.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SelectObjectContentValidator implements ActivityConfigurationValidator {
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		// The cast throws ClassCastException if the context holds any other model type.
		SelectObjectContent selectObjectContentModel = (SelectObjectContent) context.getActivityConfigurationModel();
		String amazonS3Configuration = selectObjectContentModel.getAmazonS3Configuration();
		// Null and empty both count as missing. The message is bound with the activity name, and
		// the error is tied to the inherited Base attribute literal.
		if(amazonS3Configuration == null || amazonS3Configuration.isEmpty()){
			String errMssg = NLS.bind(Messages.AMAZONS3_CONFIGURATION_VALUE_INVALID, new String[] { context.getActivityName()});
			context.createError(errMssg, null, "",Amazons3Package.Literals.BASE__AMAZON_S3_CONFIGURATION);
		}		
	}
}
