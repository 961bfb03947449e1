/*
 * EMF factory interface that creates the five RV model objects. RvFactoryImpl.init() builds
 * eINSTANCE once, when the interface is first initialized.
 */
package com.tibco.bw.palette.rv.model.rv;

import com.tibco.bw.palette.rv.model.rv.impl.RvFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface RvFactory extends EFactory
{
  RvFactory eINSTANCE = RvFactoryImpl.init();

  SendRendezvousRequest createSendRendezvousRequest();

  ReplytoRendezvousRequest createReplytoRendezvousRequest();

  RendezvousSubscriber createRendezvousSubscriber();

  WaitforRendezvousMessage createWaitforRendezvousMessage();

  PublishRendezvousMessage createPublishRendezvousMessage();

  RvPackage getRvPackage();

}
