package com.tibco.bw.sharedresource.salesforce.design.provider;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Salesforce connection's design plug-in: its shared instance and the resource locator of its
 * item provider.
 */
public class SalesforceConnectionDesignPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.salesforce.design";

	private static SalesforceConnectionDesignPlugin plugin;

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

	public static SalesforceConnectionDesignPlugin getDefault() {
		return plugin;
	}
}
