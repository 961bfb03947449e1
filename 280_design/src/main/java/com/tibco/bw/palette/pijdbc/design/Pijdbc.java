/*
 * Eclipse UI plug-in of the PI JDBC design bundle that keeps its running instance in a static
 * field for getDefault.
 */
package com.tibco.bw.palette.pijdbc.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/** The PI JDBC palette's design plug-in: its shared instance and preference store. */
public class Pijdbc extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.palette.pijdbc.design";

	private static Pijdbc plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start returns, so getDefault gives an instance once it has started.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null from then on.
		plugin = null;
		super.stop(context);
	}

	public static Pijdbc getDefault() {
		return plugin;
	}
}
