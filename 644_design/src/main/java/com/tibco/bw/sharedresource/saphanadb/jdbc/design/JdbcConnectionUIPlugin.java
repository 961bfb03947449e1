package com.tibco.bw.sharedresource.saphanadb.jdbc.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The SAP HANA database connection's design plug-in: its shared instance, whose log the editor
 * writes its failures to.
 */
public class JdbcConnectionUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.saphanadb.jdbc.design";

	private static JdbcConnectionUIPlugin plugin;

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

	public static JdbcConnectionUIPlugin getDefault() {
		return plugin;
	}
}
