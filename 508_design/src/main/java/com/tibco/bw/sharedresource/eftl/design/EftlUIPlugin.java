/*
 * Keeps the running activator in a static field. start sets it after the superclass starts and
 * stop clears it first. getDefault is null when the plug-in is not running.
 */
package com.tibco.bw.sharedresource.eftl.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the eFTL connection's design plug-in. */
public class EftlUIPlugin extends AbstractUIPlugin {

	private static EftlUIPlugin instance;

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

	public static EftlUIPlugin getDefault() {
		return instance;
	}
}
