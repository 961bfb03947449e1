/*
 * Checks the fault types that the designer's signatures give for each new Kafka activity model. It
 * reuses the FTL test's configuration helper to wrap a model and its names helper to read back the
 * fault names. The lists are compared in order.
 */
package com.tibco.bw.palette.kafka.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.kafka.design.getmessages.GetMessagesSignature;
import com.tibco.bw.palette.kafka.design.receiver.ReceiverSignature;
import com.tibco.bw.palette.kafka.design.send.SendSignature;
import com.tibco.bw.palette.kafka.model.kafka.KafkaFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The faults that the designer shows for fresh Kafka activities: those that the runtime raises. */
class KafkaSignaturesTest {

	@Test
	void eachActivityGivesTheFaultsItsRuntimeRaises() {
		// A send lists the producer creation fault before the plug-in fault, get messages gives
		// only the plug-in fault, and the receiver gives only its event source fault.
		assertEquals(List.of("KafkaCreatedProducerException", "KafkaPluginException"),
				names(new SendSignature().getFaultTypes(configuration(KafkaFactory.eINSTANCE.createSend()))));
		assertEquals(List.of("KafkaPluginException"),
				names(new GetMessagesSignature().getFaultTypes(configuration(KafkaFactory.eINSTANCE.createGetMessages()))));
		assertEquals(List.of("KafkaEventSourceFaultException"),
				names(new ReceiverSignature().getFaultTypes(configuration(KafkaFactory.eINSTANCE.createReceiver()))));
	}
}
