/*
 * Registers an OSGi event handler when the bundle starts, so that application state change events
 * reach ApplicationStateListner, which is given the bundle context. Stop does nothing; OSGi
 * unregisters a stopping bundle's services on its own.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.common.listners.ApplicationStateListner;

import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * Activator for Application listener
 *
 */
public class Activator implements BundleActivator {

	private static final String APP_STATE_CHANGED_EVENT = "com/tibco/bw/runtime/AppStateChangedEvent";
	
	@Override
	public void start(BundleContext context) throws Exception {
		Hashtable<String, Object> props = new Hashtable<String, Object>();
		// The event admin delivers to this handler only events whose topic matches this value.
		props.put(EventConstants.EVENT_TOPIC,APP_STATE_CHANGED_EVENT);
		context.registerService(EventHandler.class, new ApplicationStateListner(context), props);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
	}

}
