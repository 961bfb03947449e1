/*
 * Wires the injected engine and EventAdmin together. On activation it creates the event channel
 * and opens a tracker over event handler services that are marked as engine subscribers. The
 * tracker calls back here to enable the engine's event listener when a handler appears and to
 * disable it once none remain. setEventAdmin must run before activate, because the channel
 * captures the EventAdmin when it is created.
 */
package com.tibco.bw.frwk.engine.stats;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWEventChannel;
import com.tibco.bw.frwk.api.BWEventSubscriberManager;
import com.tibco.bw.frwk.engine.stats.util.Utils;

import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWEventSubscriberManagerImpl implements BWEventSubscriberManager {

	private BWEngine bwEngine;
	private EventAdmin eventAdmin;
	private BWEventChannel eventChannel;
	private SubscriberServiceTracker subscriberTracker;

	private final Logger logger = LoggerFactory.getLogger(BWEventSubscriberManagerImpl.class);

	public BWEventSubscriberManagerImpl() {

	}

	public void setBWEngine(BWEngine engine){
		bwEngine = engine;
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("BWEngine object injected"));
		}
	}

	public void setEventAdmin(EventAdmin eventAdmin){
		this.eventAdmin = eventAdmin;
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("EventAdmin object injected"));
		}
	}
	
	public void activate(ComponentContext context) throws Exception{

		// Matches only EventHandler services registered with the property event.type set to bw.
		String filter = "(&(objectClass=" + EventHandler.class.getName()
				+ ")(event.type=bw))";

		eventChannel = new BWEventChannelImpl(eventAdmin);
		this.subscriberTracker = new SubscriberServiceTracker(
				context.getBundleContext(), this, filter, eventChannel);
		this.subscriberTracker.open();

	}

	public void deactivate(ComponentContext context) {
		// close triggers removedService for each tracked handler, and that path calls
		// stopEngineStatisticsEventListner, which reads subscriberTracker, so the field is nulled
		// only after close returns.
		if (subscriberTracker != null) {
			subscriberTracker.close();
			subscriberTracker = null;
		}
	}

	public void startEngineStatisticsEventListner() throws BWEngineException{
		// Does nothing without an engine or an EventAdmin, and skips enabling when the engine's
		// listener is already on, so repeated handler arrivals enable it only once.
		if (bwEngine != null && eventAdmin != null) {
			if (bwEngine.isEventListenerEnabled() == false) {
				bwEngine.enableEventListener(eventChannel);
				if (logger.isDebugEnabled()) {
					logger.debug(Utils.getLocalizedMessage("Enabled BW statistics event publisher"));
				}
			}
		}
	}

	public void stopEngineStatisticsEventListner() throws BWEngineException{

		// No more subscribers, so disable the BW Engine event listener
		if (subscriberTracker.size() == 0 && bwEngine != null) {
			bwEngine.disableEventListener();
			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("No more statistics event subcribers found. Disabled BW statistics event publisher."));
			}
		}

	}

	public void listAllEventSubscribers() {
	}
}
