/*
 * Ties a JMS session, with its producer and consumers, to an activity, so that one release call
 * ends the session's work. The activity fills the session, the producer and the consumers through
 * the setters. On normal termination release commits; otherwise it rolls back. After either step,
 * updateSession closes the producer and each consumer, and then the session unless
 * setCloseSession(false) was called. A JMSException from any of these steps leads to one more
 * rollback and close. The exception's message is then logged and raised as an
 * ActivityResourceFault.
 */
package com.tibco.bw.palette.jms.runtime.transaction;

import com.tibco.bw.jms.shared.primitives.ITransactionResource;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

import java.util.ArrayList;
import java.util.Iterator;

import javax.jms.JMSConsumer;
import javax.jms.JMSException;
import javax.jms.JMSProducer;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

public class JMSTransactionResource extends ActivityResource implements ITransactionResource {

    private final Session session;
    private MessageProducer producer;
    private MessageConsumer consumer;
    /**
     * Defaults to true, so release closes the session unless a caller turns this off first.
     */
    private boolean closeSession = true;
    /**
     * Keeps every consumer ever passed to setMessageConsumer, so updateSession can close them all,
     * not just the latest.
     */
    private ArrayList consumers  = new ArrayList();
    /**
     * Filled only inside release's error path, from the Activity's context.
     */
    transient ActivityLogger logger = null;
    public JMSTransactionResource( Session session )
    {   
        this.session = session;
    }
    @Override
	public Session getTransactedSession()
    {
        return session;
    }

    public MessageProducer getMessageProducer()
    {
        return producer;
    }
    public MessageConsumer getMessageConsumer()
    {
        return consumer;
    }
    public void setMessageProducer( MessageProducer producer )
    {
        this.producer = producer;
    }

    public void setMessageConsumer( MessageConsumer consumer )
    {
        this.consumer = consumer;
        this.consumers.add( consumer );
    }
    public void setCloseSession( boolean closeSession )
    {
        this.closeSession = closeSession;
    }
    @Override
	public void release( boolean isNormalTermination ) throws ActivityResourceFault
    {
        // Stays true when the commit, or the close that follows it, throws; it then picks the
        // fault's wording.
        boolean commit = true;
        try
        {
            if( isNormalTermination )
            {
                commit = true;
                session.commit();
                updateSession();
                
            }
            else
            {
                commit = false;
                session.rollback();
                updateSession();
            }
        }
        catch( JMSException e )
        {
        	String activity = null;
            // After a failed commit the session is rolled back and updated anyway. The activity
            // name and logger are found only when the resource is an Activity; otherwise both stay
            // null.
            try
            {   
                if ( this.getResource() != null && (this.getResource() instanceof Activity)) {
        			Activity act = (Activity) this.getResource();
        			activity = act.getActivityContext().getActivityName();
        			logger = act.getActivityContext().getActivityLogger(this.getClass());
        		}
                session.rollback();
                updateSession();
            }
            catch( JMSException e1 )
            {   
            	// With activity "Send" and message "x", the logged text is "<Send> Activity: \nx";
            	// with no activity, just "x".
            	Object[] args = new Object[] { activity != null ? new StringBuilder("<").append(activity).append("> Activity: \n").append(e1.getLocalizedMessage()).toString() : e1.getLocalizedMessage()};
            	// the logger is only known when the resource is an Activity
            	if (logger != null) {
    				logger.error(RuntimeMessageBundle.JMS_ACTIVITY_RESOURCE_RELEASE_ERROR, args);
            	}
    			String msg = activity != null ? new StringBuilder("<").append(activity).append("> Activity: \n").append(e1.getMessage()).toString() : e1.getMessage();
                // A failing second rollback ends release here, so the original exception e is
                // neither logged nor raised.
                throw new ActivityResourceFault( "Fault occured while rollback()", msg );
            }
            // Reached once the recovery rollback succeeded, so the fault below reports the first
            // exception.
            Object[] args = new Object[] { activity != null ? new StringBuilder("<").append(activity).append("> Activity: \n").append(e.getLocalizedMessage()).toString() : e.getLocalizedMessage()};
            if (logger != null) {
				logger.error(RuntimeMessageBundle.JMS_ACTIVITY_RESOURCE_RELEASE_ERROR, args);
            }
			String msg = activity != null ? new StringBuilder("<").append(activity).append("> Activity: \n").append(e.getMessage()).toString() : e.getMessage();
			// After a failed rollback or close on abnormal termination, the message reads "Fault
			// occured while rollback()".
			throw new ActivityResourceFault( commit?"Commit failed with exception ":"Fault occured while rollback()", msg );
        }
        
    }
    /**
     * Closes the producer and all consumers, then their session unless closeSession is false.
     * Runs after both commit and rollback.
     */
    private void updateSession() throws JMSException
    {
               
       if( producer != null )
        {  
           producer.close();
           // Clearing the producer means a second call skips closing it again.
           producer = null;
        }  
       // The list is not cleared, so a later call closes the same consumers again.
       Iterator it = this.consumers.iterator();
       while(it.hasNext())
       {
    	   MessageConsumer consumer = (MessageConsumer) it.next();
		   consumer.close();
       } 
        
       
        
        // The session is closed only after its producer and consumers.
        if( closeSession )
        {
            session.close();
        }
    }
	/**
	 * This and setJMSConsumer ignore their argument, so only the classic producer and consumer are
	 * closed on release.
	 */
	@Override
	public void setJMSProducer(JMSProducer producer) {
		
	}
	@Override
	public void setJMSConsumer(JMSConsumer consumer) {
		
	}
	@Override
	public boolean isSharedSubscription() {
		return false;
	}
	
}
