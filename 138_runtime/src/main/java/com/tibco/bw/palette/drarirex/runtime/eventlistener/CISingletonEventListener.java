package com.tibco.bw.palette.drarirex.runtime.eventlistener;

import com.tibco.bw.palette.drarirex.runtime.cieventreceiver.CIEventReceiverSource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import java.util.HashMap;
import java.util.Map;

import psft.pt8.joa.ISession;

/**
 * CISingletonEventListener is used to create the event listener based on sharedresource.
 * If sharedresource linked with two component interface  start only one event listener.
 *
 */
public class CISingletonEventListener<N> {
	
	private static volatile CISingletonEventListener instance = null;
	private Map<String, CIEventListenerThread> connectiondetails = new HashMap<String, CIEventListenerThread>();
	private CIEventListenerThread psEventListenerThreadObject = null;
	
	/**
	 * Lazily creates the one shared instance; the second null check inside the lock keeps two
	 * callers racing past the first check from each constructing one.
	 */
	public static CISingletonEventListener getInstance() {
        if(instance == null) {
        	synchronized (CISingletonEventListener.class) {
        		if(instance == null){
        			instance = new CISingletonEventListener();
        		}
			}
        }
        return instance;
    }
	 
    private CISingletonEventListener() {
    }
  
	
	/**
	 * Starts a listener thread only the first time a shared resource uid is seen, so a resource
	 * linked to several component interfaces gets one listener. Later calls with the same uid do
	 * nothing, and the uid is recorded only after the thread has started, all under the lock on
	 * connectiondetails.
	 */
	public void startCIEventListener(DrariRexConfigurationResource sharedResource, final EventSourceContext context, final ISession sessionHandle, final ActivityLogger logger,CIEventReceiverSource<N> ciEventReceiverSource) {
		synchronized (connectiondetails) {
			if (!connectiondetails.containsKey(sharedResource.getUid())) {
				// start the thread
				psEventListenerThreadObject = new CIEventListenerThread(sharedResource,context,sessionHandle,logger,ciEventReceiverSource);
				Thread t1 = new Thread(psEventListenerThreadObject,
						"DrarirexEventListener Thread:"+ sharedResource.getUid());
				t1.start();
				connectiondetails.put(sharedResource.getUid(), psEventListenerThreadObject);
			} 
		}
	}
	
	/**
	 * Sets the exit flag on the uid's own CIEventListenerThread and forgets the uid, so a later start
	 * with that uid launches a new thread. A uid that was never started is ignored.
	 */
	public void stopCIEventListener(DrariRexConfigurationResource sharedResource) {
		synchronized (connectiondetails) {
			if (connectiondetails.containsKey(sharedResource.getUid())) {
				// Stop the thread
				connectiondetails.remove(sharedResource.getUid()).exit = true;
			}
		}
	}

}
