package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.bw.palette.mq.mqmodel.impl.MqmodelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the MQ palette's model: one create method a configuration class.
 */
public interface MqmodelFactory extends EFactory {

	MqmodelFactory eINSTANCE = MqmodelFactoryImpl.init();

	ListenerConfig createListenerConfig();

	SubscriberConfig createSubscriberConfig();

	GetConfig createGetConfig();

	PutConfig createPutConfig();

	PublisherConfig createPublisherConfig();

	ReqReplyConfig createReqReplyConfig();

	InquireConfig createInquireConfig();

	BrowseConfig createBrowseConfig();

	InteractionConfig createInteractionConfig();

	MqmodelPackage getMqmodelPackage();

} // MqmodelFactory
