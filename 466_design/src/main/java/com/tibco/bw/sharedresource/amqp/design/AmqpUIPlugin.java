package com.tibco.bw.sharedresource.amqp.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The AMQP connection design plug-in: the resource locator of its item provider, and the log of its editor.
 */
public class AmqpUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.amqp.design";

	private static AmqpUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The started plug-in; null before the framework starts it. */
	public static AmqpUIPlugin getDefault() {
		return plugin;
	}
}
