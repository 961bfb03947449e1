/*
 * Plug-in activator that stores the running instance in a static field on start and clears it on
 * stop.
 */
package com.tibco.bw.palette.sap.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SAP extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.palette.sap.design";

	private static SAP defaultPlugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The field is set only after super.start returns, so getDefault gives null before start
		// and after stop.
		defaultPlugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		defaultPlugin = null;
		super.stop(context);
	}

	public static SAP getDefault() {
		return defaultPlugin;
	}
}
