package com.tibco.bw.palette.dynamicscrmrest.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Dynamics CRM Web API palette's design plug-in, which the designer starts: its shared instance
 * gives the design classes the plug-in's log.
 */
public class DynamicscrmRest extends AbstractUIPlugin {

	private static DynamicscrmRest instance;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	/** Null before the designer starts the plug-in and after it stops. */
	public static DynamicscrmRest getDefault() {
		return instance;
	}
}
