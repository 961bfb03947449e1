package com.tibco.bw.palette.pulsar.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerModelHelper;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerSignature;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** The input that the designer shows for a Pulsar Producer: its payload type follows the message format. */
class PulsarProducerSignatureTest {

	@Test
	void payloadIsBinaryOnlyWithoutMessageFormat() {
		assertEquals("string", payloadType("String"));
		assertEquals("base64Binary", payloadType("None"));
	}

	private static String payloadType(String messageFormat) {
		PulsarProducer producer = (PulsarProducer) new PulsarProducerModelHelper().createInstance();
		producer.setMessageFormat(messageFormat);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(producer);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		XSDElementDeclaration input = new PulsarProducerSignature().getInputType(configuration);
		for (Iterator<EObject> contents = input.getSchema().eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration
					&& "payload".equals(((XSDElementDeclaration) content).getName())) {
				return ((XSDElementDeclaration) content).getTypeDefinition().getName();
			}
		}
		return null;
	}
}
