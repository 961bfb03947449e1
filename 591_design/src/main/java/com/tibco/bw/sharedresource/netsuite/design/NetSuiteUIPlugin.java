package com.tibco.bw.sharedresource.netsuite.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The NetSuite connection's design plug-in: its shared instance, the resource locator of its item
 * providers and the log of its editor.
 */
public class NetSuiteUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.netsuite.design";

	private static NetSuiteUIPlugin plugin;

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

	public static NetSuiteUIPlugin getDefault() {
		return plugin;
	}
}
