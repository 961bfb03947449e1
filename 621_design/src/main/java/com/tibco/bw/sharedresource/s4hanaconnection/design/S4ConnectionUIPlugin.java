package com.tibco.bw.sharedresource.s4hanaconnection.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The S/4HANA connection's design plug-in: the instance that the designer started, whose preferences
 * name the folder of the business-event database's JDBC drivers.
 */
public class S4ConnectionUIPlugin extends AbstractUIPlugin {

	public static final String PREF_JDBC_DRIVER = "tibco.preference.bw.palettes.jdbc.driverfolder"; //$NON-NLS-1$

	private static S4ConnectionUIPlugin plugin;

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

	public static S4ConnectionUIPlugin getDefault() {
		return plugin;
	}
}
