package com.tibco.bw.palette.drarirex.runtime.eventlistener;

import DrariRex.Generated.CompIntfc.ITibMqueueDataCiCollection;
import DrariRex.Generated.CompIntfc.ITibMqueueSrchCiCollection;
import DrariRex.Generated.CompIntfc.TibMqueueDataCi;
import DrariRex.Generated.CompIntfc.TibMqueueSrchCi;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.cieventreceiver.CIEventReceiverSource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import java.math.BigDecimal;

import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * This class keeps on polling the DrariRex Receiver output queue and keeps on filling up the data on a singleton class.
 * @param <N>
 *
 */
public class CIEventListenerThread<N>
    implements Runnable
{
    private DrariRexConfigurationResource sharedResource;   
    private EventSourceContext<N> context;   
    private ISession sessionHandle = null;
    private TibMqueueSrchCi oTibMqueueSrchCi = null;
    
    /*
     * Handle to Tib_Mqueue_Data_CI class
     */
    private TibMqueueDataCi oTibMqueueDataCi = null;
    
    /*
     * Logger for trace and error messages
     */
    private ActivityLogger logger = null;
    
    /* 
     * Get a Singleton instance which holds data for sync between listener and activity
     */
    CIEventDataSingleton eventDataObject = CIEventDataSingleton.getInstance();
    /**
     * Set when a poll fails; the next loop pass rebuilds both components before polling again.
     */
    private CIEventReceiverSource<N> ciEventReceiverSource;
    private boolean isReconnectRequired = false;
    
    /*
     * Constructor of event listener 
     */
    public CIEventListenerThread(DrariRexConfigurationResource sharedResource, EventSourceContext<N> context, ISession sessionHandle, ActivityLogger logger, 
    		CIEventReceiverSource<N> ciEventReceiverSource)
    {
        this.sharedResource = sharedResource;
        this.context = context;
        this.sessionHandle = sessionHandle;
        this.logger = logger;
        this.ciEventReceiverSource = ciEventReceiverSource;
    }
    
    public EventSourceContext<N> getContext()
    {
        return this.context;
    }
    
    /*
     * This thread keeps on polling the DrariRex CI Receiver message output queue
     */
	volatile boolean exit = false;
	/**
	 * Setting exit stops this listener instance after its current pass. If the first
	 * createComponents fails, the poll fails on the unset components and flags a reconnect.
	 */
	@Override
    public void run() {
		logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_OUTBOUND_POLLING_INTERVAL, sharedResource.getOutboudPollingInterval());
		createComponents();
		while (!exit) {
			if(isReconnectRequired) {
				boolean isComponentCreated = createComponents();
				// A failed rebuild loops back at once, with no polling-interval sleep between
				// attempts.
				if (isComponentCreated == false) {
					continue;
				} else 				
					isReconnectRequired = false;
			}
			getEventsfromQueue();
			// After a failed poll the sleep is skipped so the rebuild is tried immediately.
			if (isReconnectRequired)
				continue;
			try {
				logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_NEXT_EVENT_FETCH_TIME, sharedResource.getOutboudPollingInterval());
				// The interval goes straight to Thread.sleep, so it is in milliseconds. An
				// interrupt is logged and polling continues; only exit ends the loop.
				Thread.sleep(sharedResource.getOutboudPollingInterval());
			} catch (InterruptedException e) {
				logger.error(DrariRexMessageBundle.DRARIREX_ERROR_INTERRUPTED_EXCEPTION, e.getMessage());
			}
		}
	}
	
	/**
	 * Returns true only when both components are obtained and set non-interactive. On any
	 * exception it logs and returns false.
	 */
	private boolean createComponents() {
		try {
			this.oTibMqueueSrchCi = (TibMqueueSrchCi) this.sessionHandle.getComponent("TIB_MQUEUE_SRCH_CI");
			this.oTibMqueueDataCi = (TibMqueueDataCi) this.sessionHandle.getComponent("TIB_MQUEUE_DATA_CI");
														
			// disable interactive mode on both components
			oTibMqueueDataCi.setInteractiveMode(false);
			oTibMqueueSrchCi.setInteractiveMode(false);
			return true;
		} catch(JOAException je) {
			logger.error(DrariRexMessageBundle.DRARIREX_ERROR_JOA_EXCEPTION, "Error during creating component : " + je.getMessage());
		} catch (Exception je) {
			logger.error(DrariRexMessageBundle.DRARIREX_ERROR_COMMON_EXCEPTION, "Error during creating component : " + je.getMessage());
		}
		return false;
	}
	
	private void getEventsfromQueue() {
		try {
			// cancel resets both components, so search keys from the previous poll do not carry
			// over.
			oTibMqueueSrchCi.cancel();
			oTibMqueueDataCi.cancel();
			
			oTibMqueueSrchCi.setTibStatus("N"); //to get all records with status as N(New)
			try {
				// The search returns the lowest and highest sequence numbers of status "N" rows.
				// Only item(0) is used.
				ITibMqueueSrchCiCollection minMaxSeqNumber = oTibMqueueSrchCi.find(); //to find the min. and max Tib-Seq, the values of min and max seq
				if (minMaxSeqNumber.getCount() > 0) {
					/*
					 * Storing the min. and max record sequence number to fetch rows one by one from DrariRex.
					 */
					int fromSeq = (int) minMaxSeqNumber.item(0).getTibSeqFrom();
					int toSeq = (int) minMaxSeqNumber.item(0).getTibSeqTo();
					// Every number in the range is fetched one by one. Numbers with no status "N"
					// row return an empty collection and are skipped.
					for (int i = fromSeq; i <= toSeq; i++) {
						oTibMqueueDataCi.cancel();
						oTibMqueueDataCi.setTibSeq(new BigDecimal(String.valueOf(i)));
						oTibMqueueDataCi.setTibStatus("N");  //to get all records with status as N(New)
						ITibMqueueDataCiCollection oTibMqueueDataCiCollection = oTibMqueueDataCi.find();
						/*
						 * If data found in the respective sequence number, send it to the event filtration class
						 */
						if (oTibMqueueDataCiCollection.getCount() > 0) {
							String tempEventName = oTibMqueueDataCiCollection.item(0).getTibEventName();
							// Queue key is the shared resource uid prefixed to the event name
							String queueEventName = sharedResource.getUid() +
									                "-" +
									                tempEventName;
							CIOutboundData outboundData = new CIOutboundData(tempEventName, i,
									oTibMqueueDataCiCollection);
							// Readers must ask for the prefixed key. For example, uid "r1" and
							// event "E" give "r1-E". The sequence number i is what the singleton
							// uses to drop repeats.
							eventDataObject.addCIPubEvent(queueEventName, outboundData);
							logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_RECEIVED_EVENT_FROM_SERVER, queueEventName);
						}
					}
				}
			} catch (Exception e) {
				logger.error(DrariRexMessageBundle.DRARIREX_ERROR_COMMON_EXCEPTION, e.getMessage());
				// Any failure while searching or fetching flags a reconnect, so the components are
				// rebuilt on the next pass.
				isReconnectRequired = true;
			}
		} catch (Exception e) {
			logger.error(DrariRexMessageBundle.DRARIREX_ERROR_COMMON_EXCEPTION, e.getMessage());
			isReconnectRequired = true;
		}
	}
	
    // To disconnect the connection
	private void disconnect(boolean display) {
		 sessionHandle.disconnect();
		 sessionHandle = null;
	}    
}
