package com.tibco.bw.palette.jms.runtime.requestreply;

import java.io.Serializable;

/**
 * This is a simple wrapper designed to keep the XML Document and deserialized
 * JMS object together. This is useful when object ref style is selected.
 */
public class JMSRequestReplySerializable<N> implements Serializable {
	@SuppressWarnings("rawtypes")
	Serializable object;
    N processedMsg;
    @SuppressWarnings("rawtypes")
	public JMSRequestReplySerializable(N processedMsg,Serializable object) {
        this.processedMsg = processedMsg;
        this.object = object;
    }

    @SuppressWarnings("rawtypes")
	public Serializable getObject() {
        return object;
    }

    public N getProcessedMsg() {
        return processedMsg;
    }
}
