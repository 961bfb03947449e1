package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Holds the bundle's context while the palette's runtime bundle is active; the timer reads its settings from it.
 * On start, the palette's model is registered with EMF, so the processes that configure its activities can be read.
 */
public class Activator implements BundleActivator {

	private static BundleContext bundleContext;

	public static BundleContext getContext() {
		return bundleContext;
	}

	public void start(BundleContext bundleContext) throws Exception {
		Activator.bundleContext = bundleContext;
		GeneralActivitiesPackage.eINSTANCE.getNsURI();
	}

	public void stop(BundleContext bundleContext) throws Exception {
		Activator.bundleContext = null;
	}
}
