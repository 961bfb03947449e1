package com.tibco.bw.palette.amqp.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.elements;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amqp.design.amqpsender.AmqpSenderModelHelper;
import com.tibco.bw.palette.amqp.design.amqpsender.AmqpSenderSignature;
import com.tibco.bw.palette.amqp.design.waitforamqpmessage.WaitForAmqpMessageSignature;
import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

/** What the designer shows for fresh AMQP activities: the sender's result, the message waited for, and the faults. */
class AmqpSignaturesTest {

	@Test
	void freshActivitiesGiveTheirOutputsAndFaults() {
		Configuration sender = configuration(new AmqpSenderModelHelper().createInstance());
		assertEquals(List.of("sendResult"), elements(new AmqpSenderSignature().getOutputType(sender)));
		assertEquals(List.of("AMQPPluginException", "AMQPConnectionException"),
				names(new AmqpSenderSignature().getFaultTypes(sender)));
		Configuration wait = configuration(AmqpFactory.eINSTANCE.createWaitForAmqpMessage());
		assertEquals("WaitForAmqpMessageOutput", new WaitForAmqpMessageSignature().getOutputType(wait).getName());
	}
}
