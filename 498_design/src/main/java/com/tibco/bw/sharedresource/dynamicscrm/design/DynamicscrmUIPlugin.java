package com.tibco.bw.sharedresource.dynamicscrm.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Dynamics CRM connection's design plug-in: the resource locator of its item provider's texts and images, and the log of its editor.
 */
public class DynamicscrmUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.dynamicscrm.design";

	private static DynamicscrmUIPlugin instance;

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

	public static DynamicscrmUIPlugin getDefault() {
		return instance;
	}
}
