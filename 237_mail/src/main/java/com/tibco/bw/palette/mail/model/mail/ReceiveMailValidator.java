/*
 * Checks a Receive Mail event source's settings at design time: host, port, user name, password,
 * polling interval and the write-to-file directory. Each check is independent and adds one error
 * to the context when it fails, so a single run can report several problems. Every check except
 * the last needs two conditions: a test on the model value, then a ModelUtils test on the same
 * feature against the context. Each error carries the message formatted with the event source
 * name, plus the matching MessageCode constant.
 */
package com.tibco.bw.palette.mail.model.mail;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class ReceiveMailValidator implements EventSourceConfigurationValidator {
    /**
     * Validates the Receive Mail event source configuration and reports an error
     * in the given context for each missing or invalid setting.
     * 
     * @param context
     *            the validation context of the event source being validated
     */
    public void validateBWEventSourceConfiguration(final EventSourceValidationContext context) throws ValidationException {
        // This cast requires the context's configuration model to be a ReceiveMail; any other type
        // throws ClassCastException.
        ReceiveMail eventSourceConfigurationModel = (ReceiveMail) context.getEventSourceConfigurationModel();

        if (ModelUtils.isEmpty(eventSourceConfigurationModel.getHost()))
        {
            if(ModelUtils.isEmpty(context, MailPackage.Literals.RECEIVE_MAIL__HOST))
            {
                // The message takes one argument, the event source name. The second argument to
                // createError is passed as null.
                context.createError(MailActivitiesMessageBundle.MAIL_HOST_NOT_SPECIFIED.format(new Object[] { context.getEventSourceName() }),
                        null, MessageCode.MAIL_HOST_NOT_SPECIFIED);
            }
        }
        
        // For port, the model value goes through isValid rather than isEmpty. An error is raised
        // only when isValid returns true and the context test also holds.
        if (ModelUtils.isValid(eventSourceConfigurationModel.getPort()))
        {
            if(ModelUtils.isEmpty(context, MailPackage.Literals.RECEIVE_MAIL__PORT))
            {
                context.createError(MailActivitiesMessageBundle.MAIL_INVALID_PORT.format(new Object[] { context.getEventSourceName() }),
                        null, MessageCode.MAIL_INVALID_PORT);
            }
        }
        
       
        if (ModelUtils.isEmpty(eventSourceConfigurationModel.getUserName()))
        {
            if(ModelUtils.isEmpty(context, MailPackage.Literals.RECEIVE_MAIL__USER_NAME))
            {
                context.createError(MailActivitiesMessageBundle.MAIL_USER_NOT_SPECIFIED.format(new Object[] { context.getEventSourceName() }),
                        null, MessageCode.MAIL_USER_NOT_SPECIFIED);
            }
        }
        
        if (ModelUtils.isEmpty(eventSourceConfigurationModel.getPassword()))
        {
            if(ModelUtils.isEmpty(context, MailPackage.Literals.RECEIVE_MAIL__PASSWORD))
            {
                context.createError(MailActivitiesMessageBundle.MAIL_PWD_NOT_SPECIFIED.format(new Object[] { context.getEventSourceName() }),
                        null, MessageCode.MAIL_PWD_NOT_SPECIFIED);
            }
        }
        
        // Polling interval follows the same isValid-then-context pattern as port.
        if (ModelUtils.isValid(eventSourceConfigurationModel.getPollingInterval()))
        {
            if(ModelUtils.isEmpty(context, MailPackage.Literals.RECEIVE_MAIL__POLLING_INTERVAL))
            {
                context.createError(MailActivitiesMessageBundle.MAIL_INVALID_POLLING_INTERVAL.format(new Object[] { context.getEventSourceName() }),
                        null, MessageCode.MAIL_INVALID_POLLING_INTERVAL);
            }
        }
        
        // The && short-circuits, so the policy is read only when writing to file is enabled. In
        // that case a WriteToFilePolicy must be set, and no context test is applied.
        if (eventSourceConfigurationModel.isWriteToFile() && ModelUtils.isEmpty(eventSourceConfigurationModel.getWriteToFilePolicy().getDirectory()))
        {
            context.createError(MailActivitiesMessageBundle.MAIL_DIR_NOT_SPECIFIED.format(new Object[] { context.getEventSourceName() }),
                    null, MessageCode.MAIL_DIR_NOT_SPECIFIED);
        }
        
        
    }

}
