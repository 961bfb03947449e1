/*
 * Invokable endpoint that also lists the message data models it supports.
 */
package com.tibco.bw.core.runtime.api;

public interface Endpoint {

    enum MessageDataModel {
        DOM, XiNode, Axiom, Txdm;
    }

    <N> void invoke(MessageContext msgContext, N[] resultObjs);

    MessageDataModel[] getMessageDataModel();
}
