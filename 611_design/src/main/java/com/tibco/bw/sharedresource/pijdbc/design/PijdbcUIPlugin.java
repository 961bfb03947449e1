package com.tibco.bw.sharedresource.pijdbc.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/** The PI System JDBC connection's design plug-in: its shared instance, whose log the editor writes to. */
public class PijdbcUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.pijdbc.design";

	private static PijdbcUIPlugin plugin;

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

	public static PijdbcUIPlugin getDefault() {
		return plugin;
	}
}
