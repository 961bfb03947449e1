/*
 * Asks the Pulsar producer and consumer signatures for the types the designer shows. Each test
 * starts from the default model that a model helper creates and hands it over in a one-property
 * Configuration. The checks look at element names and at the XSD type of the first element named
 * payload. That type is string for the String format and the consumer's default, and base64Binary
 * for None.
 */
package com.tibco.bw.palette.pulsar.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerModelHelper;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerSignature;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerModelHelper;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerSignature;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Pulsar activities: the payload type follows the message format. */
class PulsarSignaturesTest {

	@Test
	void producerInputPayloadIsBinaryOnlyWithoutMessageFormat() {
		// String gives a string payload, None a base64Binary one.
		assertEquals("string", payloadType(producerInput("String").getSchema()));
		assertEquals("base64Binary", payloadType(producerInput("None").getSchema()));
	}

	@Test
	void producerOutputIsTheResultThatTheRuntimeWrites() {
		PulsarProducer producer = (PulsarProducer) new PulsarProducerModelHelper().createInstance();
		XSDElementDeclaration output = new PulsarProducerSignature().getOutputType(configuration(producer));
		List<String> names = new ArrayList<String>();
		// eAllContents walks the output depth first, so the names come in declaration order, with
		// nested ones after their parent. Comparing the exact list also rules out any extra
		// element.
		output.eAllContents().forEachRemaining(content -> {
			if (content instanceof XSDElementDeclaration) {
				names.add(((XSDElementDeclaration) content).getName());
			}
		});
		assertEquals(List.of("result", "status", "sendSuccess", "topic", "messageId"), names);
	}

	@Test
	void consumerOutputFollowsTheMessageFormatAndFaultsComeFromTheirSchema() throws Exception {
		PulsarConsumer consumer = (PulsarConsumer) new PulsarConsumerModelHelper().createInstance();
		PulsarConsumerSignature signature = new PulsarConsumerSignature();
		XSDElementDeclaration output = signature.getOutputType(configuration(consumer));
		assertEquals("PulsarConsumerOutput", output.getName());
		assertEquals("string", payloadType(output));
		consumer.setMessageFormat("None");
		// The same consumer is reused: after its format changes to None, a new configuration
		// yields the byte output element instead.
		output = signature.getOutputType(configuration(consumer));
		assertEquals("PulsarConsumerByteOutput", output.getName());
		assertEquals("base64Binary", payloadType(output));
		// The fault names are compared as an ordered list.
		List<String> faults = signature.getFaultTypes(configuration(consumer)).stream()
				.map(XSDElementDeclaration::getName).collect(Collectors.toList());
		assertEquals(List.of("PulsarCreatedProducerOrConsumerException", "PulsarPluginException",
				"PulsarEventSourceFaultException"), faults);
	}

	private static XSDElementDeclaration producerInput(String messageFormat) {
		PulsarProducer producer = (PulsarProducer) new PulsarProducerModelHelper().createInstance();
		producer.setMessageFormat(messageFormat);
		return new PulsarProducerSignature().getInputType(configuration(producer));
	}

	/**
	 * The signatures see the activity only through this configuration: one EMFProperty whose value
	 * is the model object.
	 */
	private static Configuration configuration(EObject activity) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(activity);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/** The type of the first payload element declared inside the given element or schema. */
	private static String payloadType(EObject root) {
		// Stops at the first payload declaration in tree order. It returns null when there is
		// none, which makes the caller's assertEquals fail showing null.
		for (Iterator<EObject> contents = root.eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration
					&& "payload".equals(((XSDElementDeclaration) content).getName())) {
				return ((XSDElementDeclaration) content).getTypeDefinition().getName();
			}
		}
		return null;
	}
}
