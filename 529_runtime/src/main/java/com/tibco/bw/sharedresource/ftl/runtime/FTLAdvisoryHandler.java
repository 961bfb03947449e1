/*
 * Watches FTL realm advisories that report a resource becoming available or unavailable, and logs
 * each one with the shared resource's module name. start() builds an event queue and two
 * subscribers on the advisory endpoint. It must run before run(), because run() dispatches that
 * queue. The owner then runs run() on its own thread, which keeps dispatching until the start flag
 * is cleared. stop() clears the flag and destroys the queue, and run() then closes both
 * subscribers.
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

public class FTLAdvisoryHandler implements Runnable{
	private Realm realm;
	Subscriber upAdvisorySub;
	Subscriber downAdvisorySub;
	EventQueue queue;
	/**
	 * Loop flag for the dispatch thread. It is volatile so that a false written by stop() or by a
	 * failed start() is seen by the thread running run().
	 */
	volatile Boolean start = true;
	Logger mLogger;
	String mRealmServerURL;
	String mApplicationName;
	SharedResourceContext mContext;
	
	public FTLAdvisoryHandler(Realm rs,SharedResourceContext context,String serverUrl,String applicationName) {
		this.realm = rs;
		
		upAdvisorySub = null;
		downAdvisorySub = null;
		
		mContext = context;
		mRealmServerURL = serverUrl;
		mApplicationName = applicationName;

		mLogger = LoggerFactory.getLogger("com.tibco.bw.ftl");
	}

	@Override
	public void run() {
		try {
			// Each dispatch call delivers pending advisories to the listeners registered in
			// start(). The flag is checked again between calls, so clearing it takes effect once
			// the current dispatch returns.
			while(start){
				queue.dispatch();
			}
		} catch(FTLException e) {
			LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.ERROR_FTL_ADVISORY_MESSAGE_DISPATCH, new Object[]{mContext.getSharedResourceName(), e.toString(),mRealmServerURL,mApplicationName});
			mLogger.error(localized.toString());
		}
		// Reached both when the flag is cleared and when dispatch throws, so the subscribers are
		// closed on either path. The null checks cover a start() that failed before creating them.
		try {
			if (upAdvisorySub != null)
				upAdvisorySub.close();
			if (downAdvisorySub != null)
				downAdvisorySub.close();
		}catch(FTLException e){
			LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, new Object[]{e.toString()});
			mLogger.error(localized.toString());
		}
	}
	
	public void start(){
		start = true;
		ContentMatcher cm = null;
		final Logger logger = LoggerFactory.getLogger("com.tibco.bw.ftl");
		
		try {
			// the advisory queue is created with inline dispatch disabled
			TibProperties inlineMode = FTL.createProperties();
			inlineMode.set("com.tibco.ftl.client.inline", false);
			queue = realm.createEventQueue(inlineMode);
			inlineMode.destroy();
			
			
			// The matcher selects only advisory messages whose name field is RESOURCE_AVAILABLE.
			// It is destroyed as soon as the subscriber has been built from it.
			String messUpString = " {\"name\":\"RESOURCE_AVAILABLE\"}";
			cm = realm.createContentMatcher(messUpString);
			upAdvisorySub = realm.createSubscriber("_advisoryEndpoint", cm);
			cm.destroy();

			queue.addSubscriber(upAdvisorySub, new SubscriberListener() {
				public void messagesReceived(List<Message> messages,
						EventQueue queue) {
					for (Message m : messages) {
						try {
								String reason = m.getString("reason");
								LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.FTL_RESOURCE_AVAILABLE, new Object[]{reason, mContext.getModuleName(), m.toString()});
								// Available advisories are logged at info level with the reason
								// field, the module name and the full message.
								logger.info(localized.toString());
						} catch (FTLException e) {
							LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, new Object[]{e.toString()});
							mLogger.error(localized.toString());
						}
					}
				}
			});
			String messDownString = " {\"name\":\"RESOURCE_UNAVAILABLE\"}";
			cm = realm.createContentMatcher(messDownString);
			downAdvisorySub = realm.createSubscriber("_advisoryEndpoint", cm);
			cm.destroy();

			queue.addSubscriber(downAdvisorySub, new SubscriberListener() {
				public void messagesReceived(List<Message> messages,
						EventQueue queue) {
					for (Message m : messages) {
						try {
							
								String reason = m.getString("reason");
								LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.FTL_RESOURCE_UNAVAILABLE, new Object[]{reason, mContext.getModuleName(), m.toString()});
								// Unavailable advisories carry the same details but are logged at
								// error level.
								logger.error(localized.toString());
						} catch (FTLException e) {
							LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, new Object[]{e.toString()});
							mLogger.error(localized.toString());
						}
					}
				}
			});
		} catch (FTLException e) { 
			// With the flag cleared, a later run() skips the dispatch loop and goes straight to
			// closing whatever subscribers were created.
			start = false;
			e.printStackTrace();	
		}
	}
	
	public void stop(){
		// Cleared before the queue is destroyed, so the loop in run() does not begin another
		// dispatch after the current one returns.
		start  = false;
		try {
			if (queue != null)
				queue.destroy();
		} catch(FTLException e) {
			LocalizedMessage localized = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, new Object[]{e.toString()});
			mLogger.error(localized.toString());
		}
	}
	
}
