package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.palette.drarirex.model.drarirex.impl.DrarirexFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * EMF factory that creates each model type and gives access to DrarirexPackage.
 */
public interface DrarirexFactory extends EFactory {
    /**
     * Interface fields are static, so init() runs once, when DrarirexFactory is first
     * initialized.
     */
    DrarirexFactory eINSTANCE = DrarirexFactoryImpl.init();

    Drarirex createDrarirex();

    CIRequestResponse createCIRequestResponse();

    CIRequest createCIRequest();

    Request createRequest();

    IBRequest createIBRequest();

    IBOutboundFields createIBOutboundFields();

    IBEventReceiver createIBEventReceiver();

    CIEventReceiver createCIEventReceiver();

    IBEventInvocation createIBEventInvocation();

    ReplyToIBEvent createReplyToIBEvent();

    DrarirexPackage getDrarirexPackage();
}
