package com.tibco.bw.palette.odata.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The OData palette's design plug-in: the instance that the designer started, whose images its
 * screens show.
 */
public class OData extends AbstractUIPlugin {

	private static OData plugin;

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

	public static OData getDefault() {
		return plugin;
	}
}
