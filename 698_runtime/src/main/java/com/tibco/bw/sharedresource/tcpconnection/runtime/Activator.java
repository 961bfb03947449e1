package com.tibco.bw.sharedresource.tcpconnection.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator implements BundleActivator {
	
	/** The instance. */
	public static Activator INSTANCE = null;
	
	private BundleContext context;

	/**
	 * The constructor
	 */
	public Activator() {
		INSTANCE = this;
	}

	/**
	 * Keeps the bundle context only between start and stop; it is null before start and after
	 * stop.
	 */
	public void start(BundleContext bundleContext) throws Exception {
		this.context = bundleContext;
	}

	public void stop(BundleContext bundleContext) throws Exception {
		this.context = null;
		// Clearing the static instance on stop means code reading INSTANCE after shutdown sees
		// null, not a stopped activator.
		INSTANCE = null;
	}

}
