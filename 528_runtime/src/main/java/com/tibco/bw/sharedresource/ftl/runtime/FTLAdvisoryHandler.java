/*
 * Watches an FTL realm for resource advisories and logs them on a thread of their own. start()
 * builds an event queue and two subscribers on the advisory endpoint, one matching
 * RESOURCE_AVAILABLE and one matching RESOURCE_UNAVAILABLE, whose listeners log each advisory at
 * info or error level. run() dispatches that queue until the shared start flag is cleared, then
 * closes both subscribers. start() must finish before run() begins, because run() uses the queue
 * that start() creates; stop() clears the flag and destroys the queue from another thread.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.SubscriberListener;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FTLAdvisoryHandler  implements Runnable {
	
	 private Realm realm;
	 Subscriber upAdvisorySub;
	 Subscriber downAdvisorySub;
	 EventQueue queue;
	 /**
	  * Written by start() and stop() on other threads and read by the dispatch loop, hence
	  * volatile; the loop only sees a change after the current dispatch() call returns.
	  */
	 volatile Boolean start = true;
	 Logger mLogger;
	 String mRealmServerURL;
	 String mApplicationName;
	 SharedResourceContext mContext;
	 

	    public FTLAdvisoryHandler(Realm realm, SharedResourceContext aContext, String aURL, String aAppName) {
	        this.realm = realm;
	        this.upAdvisorySub = null;
	        this.downAdvisorySub = null;
			this.mContext = aContext;
			this.mRealmServerURL = aURL;
			this.mApplicationName = aAppName;
			mLogger = LoggerFactory.getLogger("com.tibco.bw.ftl");
	    }
	    
	    @Override
	    public void run() {
	        try {
	            // If start() failed, the flag is already false, so the loop is skipped and the
	            // queue, possibly null, is never dispatched.
	            while (start) {
	               queue.dispatch();
	            }
	        } catch (FTLException e) {
	        	// A dispatch failure ends the loop for good; it is logged with the resource name,
	        	// realm URL and application name, and the subscribers below are still closed.
	        	Object[] objs = { mContext.getSharedResourceName(), e.toString(), mRealmServerURL, mApplicationName };
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_FTL_ADVISORY_MESSAGE_DISPATCH, objs);
				mLogger.error(message.toString());
	        }


	        try {
	            // Either subscriber is null if start() failed before creating it.
	            if (upAdvisorySub != null)
	                upAdvisorySub.close();
	            if (downAdvisorySub != null)
	                downAdvisorySub.close();
	        } catch (FTLException e) {
	        	Object[] objs = { e.toString() };
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.FTL_ERROR, objs);
				mLogger.error(message.toString());
	        }
	    }

	    public void start() {
	        start = true;

	        final Logger logger = LoggerFactory.getLogger("com.tibco.bw.ftl");


	        try {

	            //create a queue and set it to be non-inline
	            TibProperties qprops = FTL.createProperties();
	            qprops.set("com.tibco.ftl.client.inline", false);
	            queue = realm.createEventQueue(qprops);
	            qprops.destroy();
                
	            //create content matcher looking for resource available advisories
	            ContentMatcher matcher = realm.createContentMatcher(" {\"name\":\"RESOURCE_AVAILABLE\"}");
	            // Both subscribers share one advisory endpoint and are told apart only by their
	            // content matchers; each matcher can be destroyed once its subscriber exists.
	            upAdvisorySub = realm.createSubscriber("_advisoryEndpoint", matcher);
	            matcher.destroy();
	            // add to queue, with listener
	            queue.addSubscriber(upAdvisorySub, new SubscriberListener() {
	                @Override
	                public void messagesReceived(List<Message> messages, EventQueue queue) {
	                    for (Message message : messages) {
	                        // The try covers one message, so a message whose reason field cannot
	                        // be read is logged as an error and the rest of the batch is still
	                        // handled.
	                        try {
	                        	
			    				Object[] objs = { message.getString("reason"), mContext.getModuleName(),  message.toString() };
			    				LocalizedMessage message1 = new LocalizedMessage(
			    						RuntimeMessageBundle.FTL_RESOURCE_AVAILABLE, objs);
			    				logger.info(message1.toString());
			    				
	                        } catch (FTLException e) {
			    				Object[] objs = { e.toString() };
			    				LocalizedMessage message1 = new LocalizedMessage(
										RuntimeMessageBundle.FTL_ERROR, objs);
		 						mLogger.error(message1.toString());
	                        }
	                    }
	                }
	            });

	            //create content matcher looking for resource unavailable advisories
	            matcher = realm.createContentMatcher(" {\"name\":\"RESOURCE_UNAVAILABLE\"}");
	            downAdvisorySub = realm.createSubscriber("_advisoryEndpoint", matcher);
	            matcher.destroy();
	            // add to queue, with listener
	            queue.addSubscriber(downAdvisorySub, new SubscriberListener() {
	                @Override
	                public void messagesReceived(List<Message> messages, EventQueue queue) {
	                    for (Message message : messages) {
	                        try {
	                        	
		    				Object[] objs = { message.getString("reason"), mContext.getModuleName(),  message.toString() };
		    				LocalizedMessage message1 = new LocalizedMessage(
		    						RuntimeMessageBundle.FTL_RESOURCE_UNAVAILABLE, objs);
		    				// A resource going away is logged at error level, not info as for
		    				// availability.
		    				logger.error(message1.toString());
	    				
	                        } catch (FTLException e) {
    			    				Object[] objs = { e.toString() };
    			    				LocalizedMessage message2 = new LocalizedMessage(
    										RuntimeMessageBundle.FTL_ERROR, objs);
	                        			mLogger.error(message2.toString());
	                        }
	                    }
	                }
	            });
	        
	        } catch (FTLException e) {
	            // Clearing the flag makes a later run() return at once; the failure is only
	            // printed, not thrown, so the caller still starts the thread.
	            start = false;
	            e.printStackTrace();
	        }
	    }

	    public void stop() {
	        start = false;
	        try {
	            if (queue != null)
	                queue.destroy();
	        } catch (FTLException e) {
 				Object[] objs = { e.toString() };
 				LocalizedMessage message = new LocalizedMessage(
 							RuntimeMessageBundle.FTL_ERROR, objs);
 					mLogger.error(message.toString());
	        }
	    }

	    }
