/*
 * Holds the connection and destination checks shared by the JMS activity and event source
 * validators, each written once for activity contexts and once for event source contexts. Each
 * connection check reports a blank name. Then, only for contexts whose class lives in
 * VALIDATION_PACKAGE, it looks the name up both as a shared resource and as a process property.
 * Every error and warning is attached to a sender configuration feature, whatever the model type.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class JMSValidationHelper {
	
//	the connection lookup check only runs for contexts from this package
	private static final String VALIDATION_PACKAGE = "com.tibco.bw.core.validation.process";
	
	public static void validateJMSConnection(ActivityValidationContext context, String connectionName) {
		if(null == connectionName || connectionName.isEmpty()) {
			context.createError("Connection not specified in configuration", null,
                    			"BW-JMS-COMMON-0001", JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION__CONNECTION_REFERENCE);
		}
		
		// The package of the runtime context class decides whether the lookup runs, and other
		// context implementations get only the blank-name check.
		String packageName = context.getClass().getPackage().getName();
		if(VALIDATION_PACKAGE.equals(packageName)) {
			// This guard keeps a blank name from producing a second error on top of the one above.
			if(null != connectionName && !connectionName.isEmpty()) {
				// This errors unless both lookups return non-null; for example, a name found as a
				// shared resource but with no process property value still errors.
				if(context.getSharedResourceModel(connectionName) == null || context.getProcessPropertyValue(connectionName) == null) {
					context.createError("Connection not specified in configuration", null,
		                    			"BW-JMS-COMMON-0001", JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION__CONNECTION_REFERENCE);
				}
			}
		}
	}
	
	public static void validateJMSConnection(EventSourceValidationContext context, String connectionName) {
		if(null == connectionName || connectionName.isEmpty()) {
			context.createError("Connection not specified in configuration", null,
                    			"BW-JMS-COMMON-0001", JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION__CONNECTION_REFERENCE);
		}
		
		String packageName = context.getClass().getPackage().getName();
		if(VALIDATION_PACKAGE.equals(packageName)) {
			if(null != connectionName && !connectionName.isEmpty()) {
				if(context.getSharedResourceModel(connectionName) == null || context.getProcessPropertyValue(connectionName) == null) {
					context.createError("Connection not specified in configuration", null,
		                    			"BW-JMS-COMMON-0001", JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION__CONNECTION_REFERENCE);
				}
			}
		}
	}
	
	public static void validateDestination(ActivityValidationContext context, String destination) {
//		JMS static destination (empty) - needs to make sure that user has bind the attribute to the property
		if((null == destination || destination.isEmpty()) && context.getAttributeBindingPropertyName(JmsPackage.Literals.JMS_RECEIVER_CONFIGURATION__DESTINATION_NAME.getName()) == null) {
			context.createWarning("Destination not specified in configuration", null,
           			"BW-JMS-COMMON-0002", JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION__DESTINATION_NAME);
		}
	}
	
	public static void validateDestination(EventSourceValidationContext context, String destination) {
//		JMS static destination (empty) - needs to make sure that user has bind the attribute to the property
		if((null == destination || destination.isEmpty()) && context.getAttributeBindingPropertyName(JmsPackage.Literals.JMS_RECEIVER_CONFIGURATION__DESTINATION_NAME.getName()) == null) {
			// Unlike the activity variant, an event source with no destination and no binding gets
			// an error instead of a warning.
			context.createError("Destination not specified in configuration", null,
           			"BW-JMS-COMMON-0002", JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION__DESTINATION_NAME);
		}
	}
}
