/*
 * Builds a SendRequestNotification with an operation, a no-wait flag and a generate-id flag, and
 * wraps it as the value of an EMFProperty inside an activity Configuration.
 * SendRequestNotificationSignature derives the input, output and fault element declarations from
 * that configuration, and describe() flattens each declaration to its name and its child element
 * names for comparison.
 */
package com.tibco.bw.palette.bc.design.sendrequestnotification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;

import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/**
 * A BusinessConnect request's input and response follow the activity's configuration: the response holds the
 * transaction id that the activity generates and no payload where it does not wait; without an operation there is no
 * input.
 */
class SendRequestNotificationSignatureTest {

	@Test
	void theResponseFollowsWaitingAndTheGeneratedTransactionId() {
		SendRequestNotificationSignature signature = new SendRequestNotificationSignature();
		// Waiting with no generated id gives an input of transactionID and payload and an output
		// of just the payload; not waiting leaves the output only transactionID when an id is
		// generated, and no children otherwise.
		assertEquals("SendRequestInput: transactionID payload", describe(signature.getInputType(configuration("EZComm/Notify", false, false))));
		assertEquals("ReceiveResponseOutput: payload", describe(signature.getOutputType(configuration("EZComm/Notify", false, false))));
		assertEquals("ReceiveResponseOutput: transactionID", describe(signature.getOutputType(configuration("EZComm/Notify", true, true))));
		assertEquals("ReceiveResponseOutput: ", describe(signature.getOutputType(configuration("EZComm/Notify", true, false))));
		// A null operation gives no input type at all, yet the first fault type is still
		// BCPluginException with msg, msgCode and transactionID.
		assertNull(signature.getInputType(configuration(null, false, false)));
		assertEquals("BCPluginException: msg msgCode transactionID", describe(signature.getFaultTypes(configuration(null, false, false)).get(0)));
	}

	/**
	 * Makes the model object the only property of a new configuration, the form the signature
	 * reads its settings from.
	 */
	private static Configuration configuration(String operation, boolean notWait, boolean generateTransactionID) {
		SendRequestNotification send = BcFactory.eINSTANCE.createSendRequestNotification();
		send.setOperationName(operation);
		send.setNotWaitForResponse(notWait);
		send.setGenerateUniqueTransactionID(generateTransactionID);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(send);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/**
	 * Formats the element as name, colon, space, then its child names joined by spaces, so an
	 * element without children ends in ": ".
	 */
	private static String describe(XSDElementDeclaration element) {
		return element.getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
