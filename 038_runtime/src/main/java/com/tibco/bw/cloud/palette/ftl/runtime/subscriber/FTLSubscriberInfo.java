/*
 * Holds the per-subscriber objects in one place. FTLSubscriberListener.init copies four of these
 * fields and keeps the whole holder, and each FTLSubscriberMessageProcessor reads all seven,
 * including the message processor, realm and inbox publisher.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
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
