package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

/**
 * Interface providing the abstract operations on a receiver
 */
public interface IReceiver extends java.lang.Runnable {

    /**
     * Deactivates the trigger
     */
    public void deactivate();

    /**
     * Activates the trigger
     */
    public void activate();
    
    /**
     * Start receiving events
     */
    void startReceiving();
    
    /**
     * Stop receiving events
     */
    void stopReceiving();
    /**
     * Called from ReceiverEventContext.release when the engine releases an event context.
     */
    void release();
}
