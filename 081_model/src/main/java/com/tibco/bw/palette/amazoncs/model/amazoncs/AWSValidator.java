/*
 * Validates an activity's configuration model during process validation and reports an error when
 * its configuration reference is missing or empty.
 */
package com.tibco.bw.palette.amazoncs.model.amazoncs;

import com.tibco.bw.palette.amazoncs.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class AWSValidator implements ActivityConfigurationValidator
{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context)
	{
		// The cast assumes the context's model is an AWS object.
		AWS model = (AWS) context.getActivityConfigurationModel();

		String amazoncsConfiguration = model.getAmazonCSConfiguration();
		// Null and "" both fail here; since "" is the attribute's default, an untouched model is
		// always reported.
		if(amazoncsConfiguration == null || amazoncsConfiguration.isEmpty())
		{
			String error = NLS.bind(Messages.AMAZONCS_CONFIGURATION_VALUE_INVALID, new String[]{context.getActivityName()});
			context.createError( error, null, "", AmazoncsPackage.Literals.BASE__AMAZON_CS_CONFIGURATION);
		}
	}

}
