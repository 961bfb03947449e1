/*
 * Keeps the running Eclipse UI plugin in a static field, set by start and cleared by stop, so
 * getDefault returns null before start or after stop.
 */
package com.tibco.bw.palette.cics.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.tibco.bw.palette.cics.design";
	private static Activator instance;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned only after super.start returns, so a start that throws leaves getDefault
		// unchanged.
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return instance;
	}
}
