package com.tibco.bw.sharedresource.dynamicscrmrest.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/** The Dynamics CRM REST connection's design plug-in: where its item provider finds texts and images, and its editor logs. */
public class Activator extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.dynamicscrmrest.design";
	private static Activator plugin;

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

	/** The started plug-in; null before its bundle has started. */
	public static Activator getDefault() {
		return plugin;
	}
}
