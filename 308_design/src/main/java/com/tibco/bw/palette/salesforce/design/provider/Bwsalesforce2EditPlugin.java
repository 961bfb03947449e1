package com.tibco.bw.palette.salesforce.design.provider;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Salesforce palette's design plug-in: its shared instance and the resource locator of its
 * item providers.
 */
public class Bwsalesforce2EditPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.palette.salesforce.design";

	private static Bwsalesforce2EditPlugin plugin;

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

	public static Bwsalesforce2EditPlugin getDefault() {
		return plugin;
	}
}
