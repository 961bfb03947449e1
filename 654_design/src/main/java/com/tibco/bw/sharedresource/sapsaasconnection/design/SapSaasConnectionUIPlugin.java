/*
 * Keeps the running instance of this design bundle's plugin in a static field, set on start and
 * cleared on stop.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The SAP SaaS connection's design bundle: its log.
 */
public class SapSaasConnectionUIPlugin extends EclipseUIPlugin {

	private static SapSaasConnectionUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Reached only if super.start returns normally, so a failed start leaves the field unset.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static SapSaasConnectionUIPlugin getDefault() {
		return plugin;
	}
}
