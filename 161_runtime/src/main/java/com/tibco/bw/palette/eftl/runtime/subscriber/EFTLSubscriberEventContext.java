/*
 * Wraps one delivered eFTL message and the connection it came on, so the engine can acknowledge
 * that message later by calling confirm(). confirm() acknowledges the message on the connection
 * and logs it at debug level. Any failure is logged and rethrown as a subscriber event-context
 * fault; release() does nothing.
 */
package com.tibco.bw.palette.eftl.runtime.subscriber;

import com.tibco.bw.palette.eftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.eftl.runtime.fault.EFTLSubscriberEventContextFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.eftl.Connection;
import com.tibco.eftl.Message;
import com.tibco.neo.localized.LocalizedMessage;

/**
* Custom EventContext for Subscriber Event Source.The
* methods for eventContext must be implemented here
*
*/
public class EFTLSubscriberEventContext<N> extends EventContext<N> 
{
    private static final long serialVersionUID = 620L;
    private Connection connection=null;
    private Message message=null;
    private ActivityLogger activityLogger=null;
    /**
     * Constructs the EFTLSubscriberEventContext
     *
     * @param connection
     * @param message
     * @param logger
     */
     public EFTLSubscriberEventContext(Connection connection,Message message,ActivityLogger logger) {
        // The exact message object is kept so that confirm() acknowledges the same message that
        // produced the event.
        this.connection=connection;
        this.message=message;
        this.activityLogger=logger;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void confirm() throws EventContextFault 
    {
        try 
        {
            // With a null connection, confirm() returns without acknowledging anything and without
            // raising a fault.
            if (connection!=null)
	    {
                connection.acknowledge(message);

                // log message acknowledgement
                if(activityLogger.isDebugEnabled())
                {
                    activityLogger.debug("Acknowledged message: "+message.toString());
                }
            }
        } 
        catch (Throwable th) 
        {
            // Catching Throwable also wraps errors, not just exceptions; the throwable's string is
            // the single argument for both the log entry and the fault message, and the original
            // throwable stays attached as the cause.
            Object[] largs = {th.toString()};
            LocalizedMessage locMsg = new LocalizedMessage(
                    RuntimeMessageBundle.EFTL_ACK_MESSAGE_ERROR, largs); 
            if(activityLogger.isErrorEnabled())             
            {
                activityLogger.error(RuntimeMessageBundle.EFTL_ACK_MESSAGE_ERROR, largs);              
            }
            throw new EFTLSubscriberEventContextFault(locMsg,th);
        }
    }

}
