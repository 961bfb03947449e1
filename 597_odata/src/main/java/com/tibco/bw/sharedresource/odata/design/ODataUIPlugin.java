package com.tibco.bw.sharedresource.odata.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The OData connection's design plug-in: the instance that the designer started, whose log the
 * editor writes to.
 */
public class ODataUIPlugin extends AbstractUIPlugin {

	private static ODataUIPlugin plugin;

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

	public static ODataUIPlugin getDefault() {
		return plugin;
	}
}
