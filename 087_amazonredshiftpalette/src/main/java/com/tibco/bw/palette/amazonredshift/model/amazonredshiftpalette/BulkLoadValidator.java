/*
 * Checks that a bulk load activity has an S3 bucket URI, either typed in or bound to a property,
 * and records an error against that field on the validation context when it has neither.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import com.tibco.bw.palette.amazonredshift.model.helper.Messages;
import com.tibco.bw.palette.amazonredshift.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class BulkLoadValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context)
			throws ValidationException {
		// The configuration model must be an AmazonRedshiftBulkLoad; any other model type makes
		// this cast throw ClassCastException.
		AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad) context
				.getActivityConfigurationModel();
		String activityName = context.getActivityName();
		// A non-empty result means the attribute takes its value from a property binding, so the
		// literal value in the model need not be set.
		String s3BucketURIModule = context.getAttributeBindingPropertyName("s3BucketURI");
		// only check the configured value when no module property is bound
		if(Utils.isEmpty(s3BucketURIModule)){
			
			String s3BucketURI = model.getS3BucketURI();
			if(Utils.isEmpty(s3BucketURI)){
				// EMPTY_VALUE gets the field label as its first argument and the activity name as
				// its second.
				String message = NLS.bind(Messages.EMPTY_VALUE,
						new String[] { Messages.S3_BUCKET_URI , activityName});
				// Passing the bulk load S3 bucket feature ties the error to that field; the code
				// string is the fixed identifier for this error.
				context.createError(message, null,
						"BW-AMAZONREDSHIFT-PALETTE-100001", AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__S3_BUCKET_URI);
			}
			
		}
		
	}

}
