package com.tibco.bw.sharedresource.mongodb.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The MongoDB connection's design plug-in: its shared instance locates the item provider's texts
 * and images and takes the editor's log.
 */
public class MongoDBUIPlugin extends EclipseUIPlugin {

	private static MongoDBUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static MongoDBUIPlugin getDefault() {
		return plugin;
	}
}
