/*
 * Runs an operation by handing each incoming message and its exchange context to the provider, and
 * for MEP 1 then tells the context's reply handler that no reply follows.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.ExchangeContext;
import com.tibco.bw.service.Operation;
import com.tibco.bw.service.OperationProvider;
import com.tibco.bw.service.ReplyHandler;
import com.tibco.bw.service.ServiceContext;
import com.tibco.xml.datamodel.XiNode;

public class DefaultOperation implements Operation {
    OperationProvider provider;
    ServiceContext serviceContext;
    int mep;

    @Override
    public int getMEP() {
        return mep;
    }

    @Override
    public void onMessage(ExchangeContext context, XiNode message) {

        // The provider runs first, so noReply is sent only after onEvent returns; if onEvent
        // throws, noReply is skipped.
        provider.onEvent(message, context);

        // MEP 1: signal that no reply will follow
        if(getMEP() == 1) {
            // Exchange context contains the reply message sink
            ReplyHandler handler = context.getReplyHandler();
            handler.noReply();
        }
    }

    public DefaultOperation(OperationProvider provider, ServiceContext serviceContext, int mep) {
        this.provider = provider;
        this.serviceContext = serviceContext;
        this.mep = mep;
    }

    @Override
    public void destroy() {
    }

}
