/*
 * Keeps the running activator in a static field from start until stop, so getDefault returns it
 * while the plug-in is active.
 */
package com.tibco.bw.sharedresource.jde.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the JDE connection's design plug-in. */
public class JDEUIPlugin extends AbstractUIPlugin {

	private static JDEUIPlugin instance;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop runs, so getDefault returns null during and after shutdown, as
		// it does before start.
		instance = null;
		super.stop(context);
	}

	public static JDEUIPlugin getDefault() {
		return instance;
	}
}
