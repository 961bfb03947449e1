/*
 * Keeps the running design plug-in instance in a static field so other code can reach it through
 * getDefault while the bundle is started.
 */
package com.tibco.bw.sharedresource.amazoncs.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The AWS connection's design plug-in: the instance that the designer started.
 */
public class AmazoncsUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.amazoncs.design"; //$NON-NLS-1$

	/**
	 * Set only after the parent start succeeds, and cleared before the parent stop runs.
	 */
	private static AmazoncsUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static AmazoncsUIPlugin getDefault() {
		return plugin;
	}
}
