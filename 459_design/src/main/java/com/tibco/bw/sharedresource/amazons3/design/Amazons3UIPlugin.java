/*
 * Keeps a static handle to the running plug-in, set by start and cleared by stop.
 */
package com.tibco.bw.sharedresource.amazons3.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Amazon S3 connection's design plug-in: the instance that the designer started.
 */
public class Amazons3UIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.amazons3.design"; //$NON-NLS-1$

	private static Amazons3UIPlugin plugin;

	/**
	 * The handle is set only after the superclass has started, so getDefault never returns a
	 * plug-in that is half started.
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops; from here on getDefault returns null.
		plugin = null;
		super.stop(context);
	}

	public static Amazons3UIPlugin getDefault() {
		return plugin;
	}
}
