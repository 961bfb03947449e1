/*
 * Tracks engine event handler services as they arrive and leave. For each one it updates the
 * channel's per-topic subscriber counts from its event.topics property, then asks the manager to
 * enable or disable the engine's event listener.
 */
package com.tibco.bw.frwk.engine.stats;

import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWEventChannel;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;

public class SubscriberServiceTracker extends ServiceTracker<EventHandler,  EventHandler>{

	private final BWEventSubscriberManagerImpl managerService;
	private final BWEventChannel eventChannel;
	
	
	public SubscriberServiceTracker(BundleContext context, BWEventSubscriberManagerImpl managerService, String filter, BWEventChannel eventChannel) throws Exception {
		// Passing a null customizer makes the tracker use its own addingService and removedService
		// overrides.
		super(context, context.createFilter(filter), null);
		this.managerService = managerService;
		this.eventChannel = eventChannel;
	}
	
	@Override
	public EventHandler addingService(ServiceReference<EventHandler> reference) {
		
		try {
			// List the subscriber event types
			Object eventTopics = reference.getProperty("event.topics");
			updateEventTypeCount(eventTopics, true);
			managerService.startEngineStatisticsEventListner();
			
		} catch (BWEngineException e) {
			e.printStackTrace();
		}
		// The handler is tracked even when enabling the listener failed. super.addingService
		// fetches the service object, and a null return would leave the handler untracked.
		return super.addingService(reference);
	}

	@Override
	public void removedService(ServiceReference<EventHandler> reference, EventHandler service) {
		
		try {
			
			// List the subscriber event types
			Object eventTopics = reference.getProperty("event.topics");
			updateEventTypeCount(eventTopics, false);
			managerService.stopEngineStatisticsEventListner();	
			
		} catch (BWEngineException e) {
			e.printStackTrace();
		}
		
		super.removedService(reference, service);
	}
	
	
	/**
	 * event.topics may be a single String or a String array. A single topic is wrapped in a
	 * one-element array, and any other type or a missing property changes no count.
	 */
	private void updateEventTypeCount(Object eventTopics, boolean flag){
		 if (eventTopics instanceof String[]){
			eventChannel.updateEventTypeConunt((String[])eventTopics, flag);
		} else if (eventTopics instanceof String) {
			String[] topicArray = new String[1];
			topicArray[0]=(String) eventTopics;
			eventChannel.updateEventTypeConunt(topicArray, flag);
		}
	}
}
