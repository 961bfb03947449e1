/*
 * Package-private holder for what a subscriber listener needs: event source context, subscriber
 * configuration, realm connection resource, message processor, logger, realm and inbox publisher.
 * FTLSubscriberListener.init reads these fields directly.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;

public class FTLSubscriberInfo<N, A> {

	EventSourceContext<N> eventSourceContext;
	FTLSubscriber ftlSubscriberConfig;
	FTLRealmServerConnectionResource ftlRealmServerCon;
	FTLMessageProcessor<N, A> msgProcessor;
	ActivityLogger activityLogger;
	Realm realm;
	Publisher inboxPublisher;

}
