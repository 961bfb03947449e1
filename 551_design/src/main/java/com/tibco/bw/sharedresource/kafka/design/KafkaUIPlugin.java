package com.tibco.bw.sharedresource.kafka.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Kafka connection's design plug-in: its shared instance locates the item provider's texts and images and
 * takes the editor's log.
 */
public class KafkaUIPlugin extends EclipseUIPlugin {

	private static KafkaUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static KafkaUIPlugin getDefault() {
		return plugin;
	}
}
