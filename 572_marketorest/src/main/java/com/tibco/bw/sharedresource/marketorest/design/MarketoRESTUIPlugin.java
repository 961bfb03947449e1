package com.tibco.bw.sharedresource.marketorest.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Marketo connection's design plug-in: the designer starts it; its log takes the editor's failures.
 */
public class MarketoRESTUIPlugin extends EclipseUIPlugin {

	private static MarketoRESTUIPlugin plugin;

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

	public static MarketoRESTUIPlugin getDefault() {
		return plugin;
	}
}
