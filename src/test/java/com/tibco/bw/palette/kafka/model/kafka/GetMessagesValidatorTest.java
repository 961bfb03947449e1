/*
 * Checks that GetMessagesValidator accepts topic names bound to a property and reports
 * BW-KAFKA-100001 when they are empty and unbound. The model sits inside a BWActivity through an
 * EMFProperty. validate hands the validator a context built from that activity's attribute
 * bindings and collects the message id of each error instead of reporting it.
 */
package com.tibco.bw.palette.kafka.model.kafka;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.validation.process.ActivityValidationContextImpl;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.validation.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Get Messages' required topic names, checked in the activity's validation context as the process validator makes it,
 * from the attribute bindings of the palette activity that holds the configuration.
 */
class GetMessagesValidatorTest {

	@Test
	void topicNamesBoundToAModulePropertyPassAndEmptyUnboundOnesAreTheValidatorsError() throws ValidationException {
		GetMessages model = KafkaFactory.eINSTANCE.createGetMessages();
		// The group id and both deserializers are filled in, leaving the unset topic names as the
		// only field the check can flag.
		model.setGroupId("orders-group");
		model.setKeyDeserializer("String");
		model.setValueDeserializer("String");
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(model);
		BWActivity activity = BwextFactory.eINSTANCE.createBWActivity();
		activity.setActivityConfig(ActivityConfigFactory.eINSTANCE.createConfiguration());
		activity.getActivityConfig().getProperties().add(property);
		AttributeBinding binding = BwextFactory.eINSTANCE.createAttributeBinding();
		binding.setEAttributeName("topicNames");
		binding.setBindingType("moduleProperty");
		binding.setProcessProperty("KafkaTopics");
		activity.getAttributeBindings().add(binding);

		// The binding alone satisfies the check, even though the model itself holds no topic
		// names.
		assertEquals(List.of(), validate(model, activity));

		activity.getAttributeBindings().clear();
		// Once the bindings are cleared, the same model gives exactly one error with this code.
		assertEquals(List.of("BW-KAFKA-100001"), validate(model, activity));
	}

	/** The codes of the errors that the validator gives in the context of the activity. */
	private static List<String> validate(GetMessages model, BWActivity activity) throws ValidationException {
		List<String> codes = new ArrayList<>();
		// The first constructor argument is null; the overridden createError records only the
		// message id and drops the message, the suggested action and the feature.
		new GetMessagesValidator().validateBWActivityConfiguration(new ActivityValidationContextImpl(null, model, activity.getAttributeBindings()) {
			@Override
			public void createError(String message, String fix, String messageId, Object feature) {
				codes.add(messageId);
			}
		});
		return codes;
	}
}
