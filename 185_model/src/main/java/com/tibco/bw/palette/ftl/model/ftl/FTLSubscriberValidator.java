/*
 * Validates an FTLSubscriber event source configuration through an event-source context rather
 * than an activity context. It reports errors with the event source name and process name.
 * Endpoint and a "predefined" format's name must be present literally or through a property
 * binding. The thread pool minimum size is resolved from its process property when empty. It must
 * then be a whole number of at least 1, optionally followed by "%".
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLSubscriberValidator implements
		EventSourceConfigurationValidator {

	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext context) throws ValidationException {

		// The cast throws ClassCastException if the context holds a model of another type.
		FTLSubscriber ftlSubscriber = (FTLSubscriber) context.getEventSourceConfigurationModel();
		String endpoint = ftlSubscriber.getEndpoint();
		if (endpoint == null || endpoint.isEmpty()) {
			endpoint = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_SUBSCRIBER__ENDPOINT.getName()); 
			if (endpoint == null || endpoint.isEmpty()){
				// Event sources use getEventSourceName in place of an activity name for the
				// message arguments.
				Object[] args = new Object[]{context.getEventSourceName(),
                        context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_SUBSCRIBER_ENDPOINT,
						args);
                context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_SUBSCRIBER__ENDPOINT);				
			}
		}
		
		String format = ftlSubscriber.getFormat();
		if (format!= null && format.equals("predefined")){
			//predefined
			String formatName = ftlSubscriber.getFormatName();
			if (formatName == null || formatName.isEmpty()){
				formatName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT_NAME.getName()); 
				if (formatName == null || formatName.isEmpty()){
					Object[] args = new Object[]{context.getEventSourceName(),
					                     context.getProcessName()};
                    LocalizedMessage locMsg = new LocalizedMessage(
                    		FtlMessageBundle.FTL_SUBSCRIBER_FORMAT_NAME,
                					args);
                    context.createError(locMsg.getLocalizedMessage(),
                        null, "", FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT_NAME);				
				}				
			}
		}
		
		String threadPoolSize = ftlSubscriber.getThreadPoolMinSize();
		if (threadPoolSize == null || threadPoolSize.isEmpty()) {
			threadPoolSize = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE.getName());
			// Resolves the binding name to the property's value, so the value itself is checked
			// and parsed below.
			threadPoolSize = context.getProcessPropertyValue(threadPoolSize);
			if (threadPoolSize == null || threadPoolSize.isEmpty()) {
				Object[] args = new Object[]{context.getEventSourceName(),
						context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_SUBSCRIBER_THREADPOOL_SIZE,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE);		
			}
		}
		
		if (threadPoolSize != null) {
			// One trailing "%" is removed: "50%" becomes "50" and passes. "0%" becomes "0" and
			// fails the minimum. "%" alone becomes "" and fails to parse.
			if (threadPoolSize.endsWith("%")) {
				int len = threadPoolSize.length();
				threadPoolSize = threadPoolSize.substring(0, len - 1);
			}
			int intThreadPoolSize = 0;
			boolean exceptionThrown = false;
			try {
				intThreadPoolSize = Integer.parseInt(threadPoolSize);
			} catch (Throwable e) {
				exceptionThrown= true;
			}
			// Minimum is 1. The same message key as the missing-value case is used, so both
			// problems produce the same message.
			if (exceptionThrown == true || intThreadPoolSize < 1) {
				Object[] args = new Object[]{context.getEventSourceName(),
						context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_SUBSCRIBER_THREADPOOL_SIZE,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE);
			}
		}
	}
}
