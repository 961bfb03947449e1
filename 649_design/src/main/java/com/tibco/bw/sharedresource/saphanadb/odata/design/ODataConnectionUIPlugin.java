package com.tibco.bw.sharedresource.saphanadb.odata.design;

import java.net.URL;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

/**
 * The SAP HANA database OData connection's design plug-in: its shared instance, its log and the
 * icon of the connection's entities, registered under its file name.
 */
public class ODataConnectionUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.saphanadb.odata.design";

	private static ODataConnectionUIPlugin plugin;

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

	public static ODataConnectionUIPlugin getDefault() {
		return plugin;
	}

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		URL url = getClass().getResource("/icons/OData_connection_16.png");
		if (url != null) {
			registry.put("OData_connection_16.png", ImageDescriptor.createFromURL(url));
		}
	}
}
