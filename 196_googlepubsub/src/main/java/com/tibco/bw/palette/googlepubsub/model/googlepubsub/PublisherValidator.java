/*
 * Checks a publisher activity's configuration and reports an error for each required setting that
 * has neither a binding nor a value. The connection, topic and project are checked independently,
 * so one run can report up to three errors. All of them carry code BW-PUBSUB-100001, but each is
 * tied to its own feature. Description, message and message type are never checked.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.util.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class PublisherValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {

		Publisher model = (Publisher) context.getActivityConfigurationModel();

		// Check for Shared Connection
		String sharedConnectionModule = context.getAttributeBindingPropertyName("sharedconnection");
		// When the attribute has a binding property name, its literal value is not examined. An
		// unbound attribute must hold a non-null, non-empty string, so "" fails the same way as
		// null.
		if (null == sharedConnectionModule || "".equals(sharedConnectionModule)) {
			String sharedconnection = model.getSharedconnection();
			if (null != sharedconnection && !"".equals(sharedconnection)) {

			} else {
				// NLS.bind inserts this label as argument 0 of the shared message text, and the
				// Literals feature attaches the error to the matching field.
				String message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Google PubSub Connection" });
				context.createError(message, null, "BW-PUBSUB-100001", GooglepubsubPackage.Literals.PUBLISHER__SHAREDCONNECTION);
			}
		}

		// Check for Topic ID
		String topicIDModule = context.getAttributeBindingPropertyName("topicID");
		if (null == topicIDModule || "".equals(topicIDModule)) {
			String topicID = model.getTopicID();
			if (null != topicID && !"".equals(topicID)) {

			} else {
				String message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Topic ID" });
				context.createError(message, null, "BW-PUBSUB-100001", GooglepubsubPackage.Literals.PUBLISHER__TOPIC_ID);
			}
		}
		
		// Check for Project ID
				String projectIDModule = context.getAttributeBindingPropertyName("projectID");
				if (null == projectIDModule || "".equals(projectIDModule)) {
					String projectID = model.getProjectID();
					if (null != projectID && !"".equals(projectID)) {

					} else {
						String message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Project ID" });
						context.createError(message, null, "BW-PUBSUB-100001", GooglepubsubPackage.Literals.PUBLISHER__PROJECT_ID);
					}
				}
	}

	

}
