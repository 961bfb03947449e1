/*
 * Checks the AMQP activities' design-time signatures and validators without any UI. It borrows the
 * configuration, elements and names helpers of FTLSignaturesTest to wrap model objects and to read
 * element and fault names. The errors helper runs the receiver's validator and then the sender's
 * on models that have a queue but no connection value. Each runs with a context whose createError
 * collects message ids in call order. Both validators read the same binding list from one holder
 * activity, so clearing that list flips the outcome of the second test.
 */
package com.tibco.bw.palette.amqp.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.elements;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.validation.process.ActivityValidationContextImpl;
import com.tibco.bw.core.validation.process.EventSourceValidationContextImpl;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amqp.design.amqpsender.AmqpSenderModelHelper;
import com.tibco.bw.palette.amqp.design.amqpsender.AmqpSenderSignature;
import com.tibco.bw.palette.amqp.design.waitforamqpmessage.WaitForAmqpMessageSignature;
import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiverValidator;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSenderValidator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** What the designer shows for fresh AMQP activities: the sender's result, the message waited for, the faults, and the connection errors of the validators. */
class AmqpSignaturesTest {

	@Test
	void freshActivitiesGiveTheirOutputsAndFaults() {
		// The sender comes from its model helper's createInstance, as the designer makes it, and
		// not straight from the factory.
		Configuration sender = configuration(new AmqpSenderModelHelper().createInstance());
		assertEquals(List.of("sendResult"), elements(new AmqpSenderSignature().getOutputType(sender)));
		// List equality is ordered, so this checks the order in which getFaultTypes returns the
		// faults as well as their names.
		assertEquals(List.of("AMQPPluginException", "AMQPConnectionException"),
				names(new AmqpSenderSignature().getFaultTypes(sender)));
		Configuration wait = configuration(AmqpFactory.eINSTANCE.createWaitForAmqpMessage());
		assertEquals("WaitForAmqpMessageOutput", new WaitForAmqpMessageSignature().getOutputType(wait).getName());
	}

	@Test
	void aConnectionBoundToAModulePropertyNeedsNoValueAndAnUnboundEmptyOneIsAnError() throws Exception {
		BWActivity holder = BwextFactory.eINSTANCE.createBWActivity();
		AttributeBinding binding = BwextFactory.eINSTANCE.createAttributeBinding();
		// Binding the amqpConnection attribute to a module property lets both validators accept
		// the empty connection attribute.
		binding.setEAttributeName("amqpConnection");
		binding.setBindingType("moduleProperty");
		binding.setProcessProperty("AmqpConnection");
		holder.getAttributeBindings().add(binding);
		assertEquals(List.of(), errors(holder));

		holder.getAttributeBindings().clear();
		// With no binding each validator reports the same code once, first the receiver's and then
		// the sender's, in the order that errors runs them.
		assertEquals(List.of("BW-AMQP-100001", "BW-AMQP-100001"), errors(holder));
	}

	/** The codes of the errors that the receiver's and the sender's validators give, with a queue and no connection, in the holder's bindings. */
	private static List<String> errors(BWActivity holder) throws Exception {
		List<String> codes = new ArrayList<>();
		AmqpReceiver receiver = AmqpFactory.eINSTANCE.createAmqpReceiver();
		receiver.setQueueName("orders");
		// Overriding createError captures only each error's messageId; message, fix and feature
		// are dropped.
		new AmqpReceiverValidator().validateBWEventSourceConfiguration(new EventSourceValidationContextImpl(null, receiver, holder.getAttributeBindings()) {
			@Override
			public void createError(String message, String fix, String messageId, Object feature) {
				codes.add(messageId);
			}
		});
		AmqpSender sender = AmqpFactory.eINSTANCE.createAmqpSender();
		sender.setQueueName("orders");
		// The sender's context gets the same binding list, so both validators judge one and the
		// same binding state.
		new AmqpSenderValidator().validateBWActivityConfiguration(new ActivityValidationContextImpl(null, sender, holder.getAttributeBindings()) {
			@Override
			public void createError(String message, String fix, String messageId, Object feature) {
				codes.add(messageId);
			}
		});
		return codes;
	}
}
