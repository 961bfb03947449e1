/*
 * Checks the input, output and fault elements that the MQTT publication and subscription
 * signatures declare. Each is checked by target namespace and by the names of the element and
 * every element nested in it. The signatures are called with null, so the elements checked here do
 * not come from any configuration.
 */
package com.tibco.bw.palette.mqtt.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.mqtt.design.mqttpub.MQTTPubSignature;
import com.tibco.bw.palette.mqtt.design.mqttsub.MQTTSubSignature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the MQTT activities: their elements come from the palette's schemas. */
class MQTTSignaturesTest {

	@Test
	void publisherTakesTopicRetainFlagAndMessageAndGivesTopicAndTimeAndItsFaults() throws Exception {
		MQTTPubSignature signature = new MQTTPubSignature();
		XSDElementDeclaration input = signature.getInputType(null);
		assertEquals(MQTTPubSignature.TARGET_NS, input.getTargetNamespace());
		// Text and Binary sit under Message; comparing the flattened list checks order as well as
		// names.
		assertEquals(List.of("ActivityInputType", "TopicName", "IsMsgRetained", "Message", "Text", "Binary"),
				names(input));
		assertEquals(List.of("ActivityOutputType", "Topic", "DeliveryCompleteTime"),
				names(signature.getOutputType(null)));
		// Fault types are compared by name and in the order the signature returns them.
		assertEquals(List.of("MQTTInvalidInputException", "MQTTConnectionException", "MQTTPublicationException"),
				signature.getFaultTypes(null).stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}

	@Test
	void subscriberGivesTopicAndMessage() {
		XSDElementDeclaration output = new MQTTSubSignature().getOutputType(null);
		assertEquals(MQTTSubSignature.TARGET_NS, output.getTargetNamespace());
		assertEquals(List.of("ActivityOutputType", "Topic", "Message", "Text", "Binary"), names(output));
	}

	/** The element and the elements that it declares inside it, in document order. */
	private static List<String> names(XSDElementDeclaration element) {
		// Starts with the element's own name, so the outer element is always the first entry.
		List<String> names = new ArrayList<>(List.of(element.getName()));
		// Walks every nested object, not only direct children, and keeps only element
		// declarations, skipping types, particles and any other content.
		for (Iterator<EObject> contents = element.eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration) {
				names.add(((XSDElementDeclaration) content).getName());
			}
		}
		return names;
	}
}
