package com.tibco.bw.sharedresource.as400.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/** The AS/400 connection's design plug-in: its shared instance, whose log the editor writes to. */
public class AS400UIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.as400.design";

	private static AS400UIPlugin plugin;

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

	public static AS400UIPlugin getDefault() {
		return plugin;
	}
}
