/*
 * Bundle activator that keeps the running plug-in in a static field from start until stop.
 */
package com.tibco.bw.sharedresource.oebs.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the Oracle E-Business Suite connection's design plug-in. */
public class OebsUIPlugin extends AbstractUIPlugin {

	private static OebsUIPlugin instance;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	/**
	 * Returns null before start has run or after stop, so callers should check the result.
	 */
	public static OebsUIPlugin getDefault() {
		return instance;
	}
}
