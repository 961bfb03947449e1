package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber;
import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.RvFactory;
import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class RvFactoryImpl extends EFactoryImpl implements RvFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static RvFactory init() {
		try {
			RvFactory theRvFactory = (RvFactory)EPackage.Registry.INSTANCE.getEFactory(RvPackage.eNS_URI);
			if (theRvFactory != null) {
				return theRvFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RvFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public RvFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case RvPackage.SEND_RENDEZVOUS_REQUEST: return createSendRendezvousRequest();
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST: return createReplytoRendezvousRequest();
			case RvPackage.RENDEZVOUS_SUBSCRIBER: return createRendezvousSubscriber();
			case RvPackage.WAITFOR_RENDEZVOUS_MESSAGE: return createWaitforRendezvousMessage();
			case RvPackage.PUBLISH_RENDEZVOUS_MESSAGE: return createPublishRendezvousMessage();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public SendRendezvousRequest createSendRendezvousRequest() {
		SendRendezvousRequestImpl sendRendezvousRequest = new SendRendezvousRequestImpl();
		return sendRendezvousRequest;
	}

	/**
	 * @generated
	 */
	public ReplytoRendezvousRequest createReplytoRendezvousRequest() {
		ReplytoRendezvousRequestImpl replytoRendezvousRequest = new ReplytoRendezvousRequestImpl();
		return replytoRendezvousRequest;
	}

	/**
	 * @generated
	 */
	public RendezvousSubscriber createRendezvousSubscriber() {
		RendezvousSubscriberImpl rendezvousSubscriber = new RendezvousSubscriberImpl();
		return rendezvousSubscriber;
	}

	/**
	 * @generated
	 */
	public WaitforRendezvousMessage createWaitforRendezvousMessage() {
		WaitforRendezvousMessageImpl waitforRendezvousMessage = new WaitforRendezvousMessageImpl();
		return waitforRendezvousMessage;
	}

	/**
	 * @generated
	 */
	public PublishRendezvousMessage createPublishRendezvousMessage() {
		PublishRendezvousMessageImpl publishRendezvousMessage = new PublishRendezvousMessageImpl();
		return publishRendezvousMessage;
	}

	/**
	 * @generated
	 */
	public RvPackage getRvPackage() {
		return (RvPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static RvPackage getPackage() {
		return RvPackage.eINSTANCE;
	}

} //RvFactoryImpl
