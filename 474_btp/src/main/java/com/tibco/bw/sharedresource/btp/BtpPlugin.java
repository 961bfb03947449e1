package com.tibco.bw.sharedresource.btp;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/** The BTP configuration's design plug-in: its instance, and the Eclipse plug-in that the designer starts for it. */
public final class BtpPlugin extends EMFPlugin {

	public static final BtpPlugin INSTANCE = new BtpPlugin();

	private static Implementation plugin;

	private BtpPlugin() {
		super(new ResourceLocator[0]);
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/** The plug-in that the designer started; null outside it. */
	public static Implementation getDefault() {
		return plugin;
	}

	/** The plug-in as the platform starts it. */
	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			plugin = this;
		}
	}
}
