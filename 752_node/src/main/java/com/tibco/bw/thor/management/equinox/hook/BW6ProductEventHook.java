package com.tibco.bw.thor.management.equinox.hook;

import java.util.Collection;

import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.hooks.bundle.EventHook;

/** Bundle event hook of the application node: every listener gets every event. */
public class BW6ProductEventHook implements EventHook {

	@Override
	public void event(BundleEvent event, Collection<BundleContext> contexts) {
	}
}
