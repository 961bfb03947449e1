/*
 * Entry point for creating message-body model objects; eINSTANCE comes from
 * MessagebodyFactoryImpl.init, which reuses a factory registered under the package namespace or
 * builds a new one.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessagebodyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MessagebodyFactory extends EFactory {
    MessagebodyFactory eINSTANCE = com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessagebodyFactoryImpl.init();

    MessageBodyRow createMessageBodyRow();

    MsgBodySchema createMsgBodySchema();

    MessagebodyPackage getMessagebodyPackage();

}
