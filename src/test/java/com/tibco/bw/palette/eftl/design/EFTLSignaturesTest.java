/*
 * Builds a configuration for a new publisher and a new subscriber from the eFTL factory. It then
 * checks the element names of the input and output types, and the fault type names in their order,
 * that the signature classes report. The configuration, elements and names helpers come from the
 * FTL palette's signature test, so both palettes' signatures are read the same way.
 */
package com.tibco.bw.palette.eftl.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.elements;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.eftl.design.publisheractivity.PublisherActivitySignature;
import com.tibco.bw.palette.eftl.design.subscribereventsource.SubscriberEventSourceSignature;
import com.tibco.bw.palette.eftl.model.eftl.EftlFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

/** What the designer shows for fresh eFTL activities: the messages that the runtime reads and writes, and its faults. */
class EFTLSignaturesTest {

	@Test
	void freshActivitiesGiveTheirMessagesAndFaults() {
		Configuration publisher = configuration(EftlFactory.eINSTANCE.createPublisherActivity());
		// The publisher's input puts the destination ahead of the message body, so a message can
		// be sent to a destination other than the configured one.
		assertEquals(List.of("destination", "Message"), elements(new PublisherActivitySignature().getInputType(publisher)));
		assertEquals(List.of("EFTLPublisherActivityFault", "EFTLCreateMessageFault", "EFTLConnectionFault"),
				names(new PublisherActivitySignature().getFaultTypes(publisher)));
		Configuration subscriber = configuration(EftlFactory.eINSTANCE.createSubscriberEventSource());
		assertEquals(List.of("Message"), elements(new SubscriberEventSourceSignature().getOutputType(subscriber)));
	}
}
