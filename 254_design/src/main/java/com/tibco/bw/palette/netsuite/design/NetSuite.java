package com.tibco.bw.palette.netsuite.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The NetSuite palette's design plug-in: its shared instance and the log of its sections.
 */
public class NetSuite extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.palette.netsuite.design";

	private static NetSuite plugin;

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

	public static NetSuite getDefault() {
		return plugin;
	}
}
