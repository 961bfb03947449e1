/*
 * When the engine runs in test mode, starting the bundle registers a BWUnitTestsEventListener as
 * an OSGi EventHandler for audit events, and its service reference is kept in a static field that
 * stop checks.
 */
package com.tibco.bw.core.runtime.bw.test.core.activator;

import com.tibco.bw.core.runtime.bw.test.core.BWUnitTestsEventListener;

import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.EventHandler;

public class Activator implements BundleActivator {

	public static ServiceReference<EventHandler> reference = null;
	
	
	@Override
	public void start(BundleContext context) throws Exception {
		// Registration happens only when the engine.test.mode system property equals "true",
		// ignoring case; otherwise reference stays null.
		if ("true".equalsIgnoreCase(
                System.getProperty("engine.test.mode"))) {
            Hashtable<String, Object> props = new Hashtable<String, Object>();
            // The trailing wildcard subscribes the listener to every topic under com/tibco/audit.
            props.put("event.topics", "com/tibco/audit/*");
            props.put("event.type", "bw");
            ServiceRegistration<EventHandler> reg = context.registerService(EventHandler.class, new BWUnitTestsEventListener(), props);
       		reference = reg.getReference();
        }
    }

		
	public void stop(final BundleContext context) throws Exception {
		// If start skipped registration, reference is null and nothing is released.
		if (reference != null) {
			context.ungetService(reference);
		}

	}



}
