/*
 * Validates event source configurations rather than activities, so it implements
 * EventSourceConfigurationValidator and formats its messages with the event source name.
 * validateBWEventSourceConfiguration casts the model and hands it to valid. That method reports
 * one error for each empty required field and does not stop at the first one.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.palette.oebs.utils.ModelUtils;
import com.tibco.bw.palette.oebs.utils.OEBSActivitiesMessageBundle;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class OracleBusinessEventValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(final EventSourceValidationContext context) throws ValidationException {
		// The cast throws ClassCastException if the context holds a different model type.
		final OracleBusinessEvent model = (OracleBusinessEvent) context.getEventSourceConfigurationModel();

		valid(context, model);
	}
	
	/**
	 * Event type, event data, the child event list and the display flags are not checked here.
	 */
	protected void valid(final EventSourceValidationContext context, final OracleBusinessEvent model){
		
		if(ModelUtils.isEmpty(model.getSharedConnection())){
			context.createError(OEBSActivitiesMessageBundle.SHARED_CONNECTION_NOT_SPECIFIED.format(context.getEventSourceName()), null, "");
		}
		
		if(ModelUtils.isEmpty(model.getEventName())){
			context.createError(OEBSActivitiesMessageBundle.EVENT_NAME_NOT_SPECIFIED.format(context.getEventSourceName()), null, "");
		}
		
		if(ModelUtils.isEmpty(model.getAgentName())){
			context.createError(OEBSActivitiesMessageBundle.AGENT_NAME_NOT_SPECIFIED.format(context.getEventSourceName()), null, "");
		}
		
		if(ModelUtils.isEmpty(model.getQueueName())){
			context.createError(OEBSActivitiesMessageBundle.QUEUE_NAME_NOT_SPECIFIED.format(context.getEventSourceName()), null, "");
		}
		
		if(ModelUtils.isEmpty(model.getQueueTableName())){
			context.createError(OEBSActivitiesMessageBundle.QUEUE_TABLE_NAME_NOT_SPECIFIED.format(context.getEventSourceName()), null, "");
		}
		
		// The subscriber name matters only for multiple-consumer queues: with the flag off an
		// empty subscriber passes, and with the flag on it yields an error.
		if(model.isMultipleConsumer()&&ModelUtils.isEmpty(model.getSubscriberName())){
			context.createError(OEBSActivitiesMessageBundle.SUBSCRIBE_NAME_NOT_SPECIFIED.format(context.getEventSourceName()), null, "");
		}
		
	}

}
