package com.tibco.bw.palette.drarirex.runtime.eventlistener;

import com.tibco.bw.palette.drarirex.runtime.cieventreceiver.CIEventReceiverSource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import java.util.ArrayList;
import java.util.List;

import psft.pt8.joa.ISession;

/**
 * CISingletonEventListener is used to create the event listener based on sharedresource.
 * If sharedresource linked with two component interface  start only one event listener.
 *
 */
public class CISingletonEventListener<N> {
	
	private static volatile CISingletonEventListener instance = null;
	private List<String> connectiondetails = new ArrayList<String>();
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
			if (!connectiondetails.contains(sharedResource.getUid())) {
				// start the thread
				CIEventListenerThread.exit = false;								
				psEventListenerThreadObject = new CIEventListenerThread(sharedResource,context,sessionHandle,logger,ciEventReceiverSource);
				Thread t1 = new Thread(psEventListenerThreadObject,
						"DrarirexEventListener Thread:"+ sharedResource.getUid());
				t1.start();
				connectiondetails.add(sharedResource.getUid());
			} 
		}
	}
	
	/**
	 * Sets the exit flag on CIEventListenerThread and forgets the uid, so a later start with that
	 * uid launches a new thread. A uid that was never started is ignored.
	 */
	public void stopCIEventListener(DrariRexConfigurationResource sharedResource) {
		synchronized (connectiondetails) {
			if (connectiondetails.contains(sharedResource.getUid())) {
				// Stop the thread
				CIEventListenerThread.exit = true;
				connectiondetails.remove(sharedResource.getUid());   
			}
		}
	}

}
