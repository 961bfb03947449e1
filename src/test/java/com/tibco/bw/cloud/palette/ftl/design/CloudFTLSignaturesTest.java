package com.tibco.bw.cloud.palette.ftl.design;

import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.elements;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.cloud.palette.ftl.design.publisher.FTLPublisherSignature;
import com.tibco.bw.cloud.palette.ftl.design.reply.FTLReplySignature;
import com.tibco.bw.cloud.palette.ftl.design.subscriber.FTLSubscriberSignature;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * What the designer shows for fresh Cloud FTL activities, from the FTL palette's message and fault schemas. The model
 * helpers' createInstance also makes the realm connection in the workbench's selected project, so the activities are
 * made here as the helpers make them: keyed opaque.
 */
class CloudFTLSignaturesTest {

	@Test
	void freshActivitiesGiveTheirMessagesAndFaults() {
		FTLPublisher publisherModel = FtlFactory.eINSTANCE.createFTLPublisher();
		publisherModel.setFormat("keyed_opaque");
		Configuration publisher = configuration(publisherModel);
		assertEquals(List.of("Message", "_key", "_data"), elements(new FTLPublisherSignature().getInputType(publisher)));
		assertEquals(3, new FTLPublisherSignature().getFaultTypes(publisher).size());
		FTLReply replyModel = FtlFactory.eINSTANCE.createFTLReply();
		replyModel.setFormat("keyed_opaque");
		Configuration reply = configuration(replyModel);
		assertEquals(List.of("Message", "_key", "_data"), elements(new FTLReplySignature().getInputType(reply)));
		assertEquals(List.of("FTLReplyActivityFault", "FTLCreateReplyMessageFault", "FTLSendReplyMessageFault"),
				names(new FTLReplySignature().getFaultTypes(reply)));
		FTLSubscriber subscriberModel = FtlFactory.eINSTANCE.createFTLSubscriber();
		subscriberModel.setFormat("keyed_opaque");
		Configuration subscriber = configuration(subscriberModel);
		assertEquals(List.of("Metadata", "Message", "_key", "_data"),
				elements(new FTLSubscriberSignature().getOutputType(subscriber)));
	}
}
