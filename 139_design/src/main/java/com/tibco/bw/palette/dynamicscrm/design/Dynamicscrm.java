package com.tibco.bw.palette.dynamicscrm.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Dynamics CRM palette's design plug-in: the designer starts it, and its log takes the
 * palette's design messages.
 */
public class Dynamicscrm extends AbstractUIPlugin {

	private static Dynamicscrm plugin;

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

	public static Dynamicscrm getDefault() {
		return plugin;
	}
}
