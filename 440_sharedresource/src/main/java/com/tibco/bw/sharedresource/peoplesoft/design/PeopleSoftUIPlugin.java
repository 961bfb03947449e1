package com.tibco.bw.sharedresource.peoplesoft.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The PeopleSoft connection's design plug-in: its shared instance locates the item provider's texts and images,
 * holds the schema editor's images and takes the editor's log.
 */
public class PeopleSoftUIPlugin extends EclipseUIPlugin {

	private static PeopleSoftUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PeopleSoftUIPlugin getDefault() {
		return plugin;
	}
}
