/*
 * Checks a subscriber event source's configuration and reports an error for each of the
 * connection, subscription and project settings that is unbound and has no value. Each check runs
 * regardless of the others, so up to three errors can be raised. All use code BW-PUBSUB-100001 but
 * are attached to different features. The fetch count, ackmode and description are not checked.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.util.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class SubscriberValidator implements EventSourceConfigurationValidator {


	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
		Subscriber model = (Subscriber) context.getEventSourceConfigurationModel();

		// Check for Shared Connection
		String sharedConnectionModule = context.getAttributeBindingPropertyName("sharedconnection");
		// A bound attribute skips the value check entirely. For an unbound one, null and the empty
		// string are both rejected, while any other text passes, even text made only of spaces.
		if (null == sharedConnectionModule || "".equals(sharedConnectionModule)) {
			String sharedconnection = model.getSharedconnection();
			if (null != sharedconnection && !"".equals(sharedconnection)) {

			} else {
				String message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Google PubSub Connection" });
				context.createError(message, null, "BW-PUBSUB-100001", GooglepubsubPackage.Literals.SUBSCRIBER__SHAREDCONNECTION);
			}
		}

		// Check for Subscription ID
		String subscriptionIDModule = context.getAttributeBindingPropertyName("subscriptionname");
		// The binding key is the attribute name "subscriptionname", which must match the name set
		// in initializePackageContents. The error label shown to the user says Subscription ID
		// instead.
		if (null == subscriptionIDModule || "".equals(subscriptionIDModule)) {
			String subscriptionID = model.getSubscriptionname();
			if (null != subscriptionID && !"".equals(subscriptionID)) {

			} else {
				String message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Subscription ID" });
				context.createError(message, null, "BW-PUBSUB-100001", GooglepubsubPackage.Literals.SUBSCRIBER__SUBSCRIPTIONNAME);
			}
		}
		
		// Check for Project ID
		String projectIDModule = context.getAttributeBindingPropertyName("projectID");
		if (null == projectIDModule || "".equals(projectIDModule)) {
			String projectID = model.getProjectID();
			if (null != projectID && !"".equals(projectID)) {

			} else {
				String message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Project ID" });
				context.createError(message, null, "BW-PUBSUB-100001", GooglepubsubPackage.Literals.SUBSCRIBER__PROJECT_ID);
			}
		}

	}
}
