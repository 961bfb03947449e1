/*
 * Listens for FTL realm advisories about resources becoming available or unavailable and writes
 * them to the "com.tibco.bw.ftl" log. start() builds an event queue and two subscribers on the
 * advisory endpoint. run(), on its own thread, dispatches that queue in a loop until the start
 * flag goes false or dispatch throws. The queue field is shared: start() must run before run() so
 * the loop has a queue, and stop() clears the flag and destroys the queue from another thread.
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

public class FTLAdvisoryHandler implements Runnable {
	private Realm mRealm;
	Subscriber upAdvisorySub;
	Subscriber downAdvisorySub;
	
	EventQueue queue;
	/**
	 * Volatile because run() reads it on the dispatch thread while start() and stop() write it
	 * from the caller's thread. It starts true, but start() sets it false if setup fails, which
	 * makes run() skip the loop.
	 */
	volatile Boolean start = true;
	Logger mLogger ;
	String mRealmServerURL;
	String mApplicationName;
	
	SharedResourceContext mContext;
	public FTLAdvisoryHandler(Realm realm,SharedResourceContext context,String realmServerURL,String applicationName) {
		mRealm = realm;
		upAdvisorySub=null;
		downAdvisorySub=null;
		mContext=context;
		mRealmServerURL=realmServerURL;
		mApplicationName=applicationName;
		mLogger= LoggerFactory.getLogger("com.tibco.bw.ftl"); 
	
	}
	
	/**
	 * Each dispatch delivers queued advisories to the two listeners registered in start(). An
	 * FTLException ends the loop and is logged with the resource name, URL and application name.
	 */
	@Override
	public void run(){
		try {
			while(start) {
				queue.dispatch();
	
			}
		} catch (FTLException e) {
			Object[] largs = {
					mContext.getSharedResourceName(),
					e.toString(),
					mRealmServerURL,
					mApplicationName
					
			};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FTL_ADVISORY_MESSAGE_DISPATCH,  largs);
			mLogger.error(locMsg.toString());
			
		}
		// Subscribers are closed here however the loop ended; the queue itself is destroyed only
		// by stop().
		try {
			if (upAdvisorySub != null) {
				upAdvisorySub.close();
			}
			if (downAdvisorySub != null) {
				downAdvisorySub.close();
			}
		} catch (FTLException e) {
			Object[] largs = {
					e.toString()
			};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs );
			mLogger.error(locMsg.toString());
		}
	}
	public void start() {
		start = true;
		TibProperties props = null;
		final Logger custom = LoggerFactory.getLogger("com.tibco.bw.ftl");

		try {
			props = FTL.createProperties();
			
			props.set("com.tibco.ftl.client.inline",false);
			queue = mRealm.createEventQueue(props);
			props.destroy();
			// Matches advisory messages whose name field is RESOURCE_AVAILABLE; the second
			// subscriber below uses the same endpoint with RESOURCE_UNAVAILABLE.
			ContentMatcher upAdvisoryMatcher 	= mRealm.createContentMatcher(" {\"name\":\"RESOURCE_AVAILABLE\"}");
			upAdvisorySub = mRealm.createSubscriber("_advisoryEndpoint", upAdvisoryMatcher);
			upAdvisoryMatcher.destroy();
			
			queue.addSubscriber(upAdvisorySub,new SubscriberListener() {
			
			@Override
			public void messagesReceived(List<Message> messages,EventQueue eventQueue) {
				// Logs the reason, module name and whole message at info level, where unavailable
				// advisories go to error. If reading the reason throws, that one message is logged
				// as an FTL error and the loop moves on.
				for (Message message : messages) {
					try {
						Object[] largs = {
								message.getString("reason"),
								
								mContext.getModuleName(),
								
								message.toString()
								
						};
			
						LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_RESOURCE_AVAILABLE, largs );
						custom.info(locMsg.toString());
						
						} 
						catch (FTLException e) {
							Object[] largs = {
									e.toString()
							};
							LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs );
							mLogger.error(locMsg.toString());
						}
					}	
				}
			});
			ContentMatcher downAdvisoryMatcher 	= mRealm.createContentMatcher(" {\"name\":\"RESOURCE_UNAVAILABLE\"}");
			downAdvisorySub = mRealm.createSubscriber("_advisoryEndpoint", downAdvisoryMatcher);
			downAdvisoryMatcher.destroy();
			queue.addSubscriber(downAdvisorySub,new SubscriberListener() {
				@Override
				public void messagesReceived(List<Message> messages, EventQueue eventQueue) {
					for (Message message : messages) {
						
						try {
							Object[] largs = {
								message.getString("reason"), 
								mContext.getModuleName(),
								message.toString()
								
								
							};
							LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_RESOURCE_UNAVAILABLE, largs );
							custom.error(locMsg.toString());
							
						} catch (FTLException e) {
							Object[] largs = {
									e.toString()
							};
							LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs );
							mLogger.error(locMsg.toString());
						}
					
					}
				}
			});
			
		} catch (FTLException e1) {
			// A failure while building the queue or subscribers clears the flag so run() exits
			// without dispatching. Subscribers created before the failure are still closed by
			// run().
			start = false;
			Object[] largs = {
					e1.toString()
			};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs );
			mLogger.error(locMsg.toString());
			e1.printStackTrace();
		}
	}
	/**
	 * Clears the flag first so the loop stops at its next check, then destroys the queue if
	 * start() created one.
	 */
	public void stop()  {
			start =false;
			try {
				if (queue != null) {
					queue.destroy();
				}
			} catch (FTLException e) {
				Object[] largs = {
						e.toString()
				};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs );
				mLogger.error(locMsg.toString());
				
			}
		}
}
