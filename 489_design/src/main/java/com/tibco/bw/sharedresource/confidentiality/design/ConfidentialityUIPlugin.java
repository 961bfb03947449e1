/*
 * Keeps the running plug-in reachable from static code.
 */
package com.tibco.bw.sharedresource.confidentiality.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the confidentiality shared resource's design plug-in. */
public class ConfidentialityUIPlugin extends AbstractUIPlugin {

	private static ConfidentialityUIPlugin instance;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after the superclass start succeeds, so a failed start leaves getDefault
		// returning null.
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stop, so callers stop seeing the instance while it shuts
		// down.
		instance = null;
		super.stop(context);
	}

	public static ConfidentialityUIPlugin getDefault() {
		return instance;
	}
}
