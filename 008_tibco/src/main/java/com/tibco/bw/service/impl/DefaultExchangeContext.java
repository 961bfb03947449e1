/*
 * Holds the state of one message exchange as plain fields: the reply handler, the service context,
 * and the input, output and fault context documents. Each setter replaces its field reference and
 * each getter returns it, with no checks, so null is stored as given.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.ExchangeContext;
import com.tibco.bw.service.ReplyHandler;
import com.tibco.bw.service.ServiceContext;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;

public class DefaultExchangeContext implements ExchangeContext {
    protected ReplyHandler replyMessageHandler;
    protected ServiceContext serviceContext;
    protected XiNode inputContextDocument;
    protected XiNode outputContextDocument;
    protected XiNode faultContextDocument;

    @Override
    public ReplyHandler getReplyHandler() {
        return replyMessageHandler;
    }

    @Override
    public XiNode getInputContextDocument() {
        return inputContextDocument;
    }

    @Override
    public void setInputContextDocument(XiNode inputContextDocument) {
        this.inputContextDocument = inputContextDocument;
    }

    @Override
    public XiNode getOutputContextDocument() {
        return outputContextDocument;
    }

    @Override
    public void setOutputContextDocument(XiNode objectContextDocument) {
        outputContextDocument = objectContextDocument;
    }

    @Override
    public XiNode getFaultContextDocument() {
        return faultContextDocument;
    }

    @Override
    public void setFaultContextDocument(XiNode objectContextDocument) {
        faultContextDocument = objectContextDocument;
    }

    @Override
    public void setContextObject(Object key, Object value) {
    }

    @Override
    public void removeContextObject(Object key) {
    }

    @Override
    public Map getContextMap() {
        return null;
    }

    @Override
    public Object getContextObject(Object key) {
        return null;
    }

    /**
     * Not part of ExchangeContext, so the reply handler can only be set through this concrete
     * type; DefaultOperation calls noReply on the handler for MEP 1, which fails if this was never
     * set.
     */
    public void setReplyMessageHandler(ReplyHandler replyMessageHandler) {
        this.replyMessageHandler = replyMessageHandler;
    }

    @Override
    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    /**
     * Also outside the interface; the service context stays null until this is called.
     */
    public void setServiceContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }
}
