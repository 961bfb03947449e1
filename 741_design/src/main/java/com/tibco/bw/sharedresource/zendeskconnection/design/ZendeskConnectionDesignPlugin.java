package com.tibco.bw.sharedresource.zendeskconnection.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Zendesk connection's design plug-in: its shared instance, the resource locator of its item
 * providers and the log of its editor.
 */
public class ZendeskConnectionDesignPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.zendeskconnection.design";

	private static ZendeskConnectionDesignPlugin plugin;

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

	public static ZendeskConnectionDesignPlugin getDefault() {
		return plugin;
	}
}
