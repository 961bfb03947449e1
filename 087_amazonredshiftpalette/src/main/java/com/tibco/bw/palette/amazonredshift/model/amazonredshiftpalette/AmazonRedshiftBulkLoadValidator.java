/*
 * Design-time check for the bulk-load activity: it reads the activity's configuration model and
 * raises one error on the S3 bucket URI attribute when that value is empty. The literal value is
 * checked only when the attribute is not bound to a property.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import com.tibco.bw.palette.amazonredshift.model.helper.Messages;
import com.tibco.bw.palette.amazonredshift.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class AmazonRedshiftBulkLoadValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        // The cast assumes the context holds a bulk-load model; any other model type fails here
        // with a ClassCastException.
        AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad) context.getActivityConfigurationModel();
        String activityName = context.getActivityName();

        // A non-empty binding property name means the URI is supplied by that property, so the
        // literal model value is not checked.
        String s3BucketURIModule = context.getAttributeBindingPropertyName("s3BucketURI");
        if (Utils.isEmpty(s3BucketURIModule)) {
            String s3BucketURI = model.getS3BucketURI();
            if (Utils.isEmpty(s3BucketURI)) {
                String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { Messages.S3_BUCKET_URI, activityName });
                // The error is tied to the S3 bucket URI feature, and the message is built from
                // the field name and the activity name.
                context.createError(message, null, "BW-AMAZONREDSHIFT-PALETTE-100001",
                        AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__S3_BUCKET_URI);
            }
        }
    }

}
