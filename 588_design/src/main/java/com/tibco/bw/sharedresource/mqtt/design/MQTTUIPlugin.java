package com.tibco.bw.sharedresource.mqtt.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The MQTT connection's design plug-in: the resource locator of its item provider's texts and images.
 */
public class MQTTUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.mqtt.design";

	private static MQTTUIPlugin instance;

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

	public static MQTTUIPlugin getDefault() {
		return instance;
	}
}
