package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.runtime.exception.MqException;

import org.genxdm.ProcessingContext;

/**
 * Receives the outcome of a get; executionId ties the result back to its execution.
 */
public interface MqGetCallbackHandler {

    /**
     * Called when a get completes, either with a message node or with an exception.
     */
    public  <N> void onMessage(N node, String executionId, MqExplicitClientAck ack, MqException mqEx, ProcessingContext<N> context);

}
