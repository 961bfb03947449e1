/*
 * Checks a receive-event configuration at design time and reports an error for each of four text
 * settings (connection, subscriber ID, object type, event type) that has no property binding and
 * no literal value. Each check runs on its own, so one pass can report several errors. Start time,
 * batch size, reprocess flag and polling interval are not checked here.
 */
package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class ReceiveEventValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
		
		// The cast assumes the context's model is a ReceiveEvent; any other model type throws
		// ClassCastException here.
		ReceiveEvent model = (ReceiveEvent) context.getEventSourceConfigurationModel();
		String activityName = context.getEventSourceName();
		String connReferenceModule;
		String connectionReference;
		
		// A binding name means the value is supplied through a property, so the literal field is
		// checked only when no binding name is found.
		connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");
		
		if (S4Util.isEmpty(connReferenceModule)) {
			connectionReference = model.getConnectionReference();
			if (S4Util.isEmpty(connectionReference)) {
				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { "SAP S/4HANA Cloud Connection", activityName });
				// All four checks share this error code, and the last argument attaches the error
				// to the attribute at fault.
				context.createError(message, null, "BW-S4HANA-100001", S4hanaPackage.Literals.RECEIVE_EVENT__CONNECTION_REFERENCE);
			}
		}
		
		String subscriberIDModule = context.getAttributeBindingPropertyName("subscriberID");
		
		if (S4Util.isEmpty(subscriberIDModule)) {
			String subscriberID = model.getSubscriberID();
			if (S4Util.isEmpty(subscriberID)) {
				// Subscriber ID, object type and event type all use the same label in the message,
				// so only the attached attribute tells these errors apart.
				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { "SAP S/4HANA API", activityName });
				context.createError(message, null, "BW-S4HANA-100001", S4hanaPackage.Literals.RECEIVE_EVENT__SUBSCRIBER_ID);
			}
		}
		
		String objectTypeModule = context.getAttributeBindingPropertyName("objectType");
		
		if (S4Util.isEmpty(objectTypeModule)) {
			String objectType = model.getObjectType();
			if (S4Util.isEmpty(objectType)) {
				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { "SAP S/4HANA API", activityName });
				context.createError(message, null, "BW-S4HANA-100001", S4hanaPackage.Literals.RECEIVE_EVENT__OBJECT_TYPE);
			}
		}
		
		String eventTypeModule = context.getAttributeBindingPropertyName("eventType");
		
		if (S4Util.isEmpty(eventTypeModule)) {
			String eventType = model.getEventType();
			if (S4Util.isEmpty(eventType)) {
				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { "SAP S/4HANA API", activityName });
				context.createError(message, null, "BW-S4HANA-100001", S4hanaPackage.Literals.RECEIVE_EVENT__EVENT_TYPE);
			}
		}
	}
}
