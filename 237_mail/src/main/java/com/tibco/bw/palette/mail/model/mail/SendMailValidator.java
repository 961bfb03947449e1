package com.tibco.bw.palette.mail.model.mail;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * Checks a Send Mail activity. The only rule is that an SMTP property is set.
 */
public class SendMailValidator implements ActivityConfigurationValidator {

    /**
     * Validates the Send Mail activity configuration and reports an error in the
     * given context when no SMTP property is set.
     * 
     * @param context
     *            the validation context of the activity being validated
     */

    public void validateBWActivityConfiguration(final ActivityValidationContext context) throws ValidationException {
        SendMail activityConfigurationModel = (SendMail) context.getActivityConfigurationModel();

        // Validate SMTP Property Configuration
        if (ModelUtils.isEmpty(activityConfigurationModel.getSmtpProperty())) {
            // Unlike the Receive Mail checks, the model value alone decides. The activity name
            // fills the message.
            context.createError(MailActivitiesMessageBundle.SMTP_PROPERTY_NOT_SPECIFIED.format(new Object[] { context.getActivityName() }), null,
                    MessageCode.SMTP_PROPERTY_NOT_SPECIFIED);
        }

    }
}
