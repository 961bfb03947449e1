package com.tibco.bw.palette.amqp.runtime.getamqp;

import com.tibco.bw.runtime.ActivityFault;

/**
 * This interface is used to define abstarct getting AMQP Message
 */
public interface IGetAmqpMessage extends Runnable{

    /**
     * Initialize the connectionfactory,destination, consumer and etc..
     * 
     * @throws ActivityFault
     */
    public void init() throws ActivityFault;

    /**
     * Stop the connection and reset tagged value.
     * 
     * @throws ActivityFault
     */
    public void destroy() throws ActivityFault;
}
