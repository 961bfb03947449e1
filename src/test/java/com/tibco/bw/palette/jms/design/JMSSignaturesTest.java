package com.tibco.bw.palette.jms.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.jms.design.getjms.GetJMSQueueMessageSignature;
import com.tibco.bw.palette.jms.design.reply.ReplyToJMSSignature;
import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;

import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/**
 * Get JMS Queue Message takes the overrides its runtime reads under the root that the migrator renames the older
 * input to, and gives the message received; Reply To JMS Message takes the reply's headers and body.
 */
class JMSSignaturesTest {

	@Test
	void getJmsQueueMessageTakesItsOverridesAndGivesTheMessageByItsType() {
		GetJMSQueueMessage get = JmsFactory.eINSTANCE.createGetJMSQueueMessage();
		get.setMessageType(MessageType.BYTES);
		GetJMSQueueMessageSignature signature = new GetJMSQueueMessageSignature();
		assertEquals("GetJMSActivityInput: destinationQueue selector timeout", describe(signature.getInputType(configuration(get))));
		XSDElementDeclaration output = signature.getOutputType(configuration(get));
		assertEquals("ActivityOutput: JMSHeaders Body", describe(output));
		assertEquals("base64Binary", XSDUtility.getChildElement(output, "Body").getTypeDefinition().getName());
	}

	@Test
	void aReplyTakesItsHeadersAndABodyOfItsMessageType() {
		ReplyToJMSMessage reply = JmsFactory.eINSTANCE.createReplyToJMSMessage();
		reply.setMessageType(MessageType.TEXT);
		ReplyToJMSSignature signature = new ReplyToJMSSignature();
		XSDElementDeclaration input = signature.getInputType(configuration(reply));
		assertEquals("ActivityInput: JMSDeliveryMode JMSExpiration JMSPriority JMSType JMSCorrelationID Body", describe(input));
		assertEquals("string", XSDUtility.getChildElement(input, "Body").getTypeDefinition().getName());
		reply.setMessageType(MessageType.BYTES);
		assertEquals("base64Binary", XSDUtility.getChildElement(signature.getInputType(configuration(reply)), "Body").getTypeDefinition().getName());
		assertNull(signature.getOutputType(configuration(reply)));
	}

	private static Configuration configuration(EObject model) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(model);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static String describe(XSDElementDeclaration element) {
		return element.getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
