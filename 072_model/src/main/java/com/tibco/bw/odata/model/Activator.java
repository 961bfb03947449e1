package com.tibco.bw.odata.model;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator of the OData model bundle: it keeps the bundle's context, through which the model
 * finds the bundles that hold referenced documents.
 */
public class Activator implements BundleActivator {

	private static Activator instance;

	private BundleContext context;

	public static Activator getInstance() {
		return instance;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		this.context = context;
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		instance = null;
		this.context = null;
	}

	/** The installed bundle of that symbolic name, or null. */
	public Bundle getBundle(String symbolicName) {
		for (Bundle bundle : context.getBundles()) {
			if (bundle.getSymbolicName().equals(symbolicName)) {
				return bundle;
			}
		}
		return null;
	}
}
