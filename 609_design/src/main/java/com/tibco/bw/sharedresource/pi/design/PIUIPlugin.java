package com.tibco.bw.sharedresource.pi.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the PI shared resource's design plug-in: the resource locator of its item providers, and its log. */
public class PIUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.pi.design"; //$NON-NLS-1$

	private static PIUIPlugin plugin;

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

	public static PIUIPlugin getDefault() {
		return plugin;
	}
}
