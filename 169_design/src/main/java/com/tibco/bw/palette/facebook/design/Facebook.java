package com.tibco.bw.palette.facebook.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Facebook extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.tibco.bw.palette.facebook.design"; //$NON-NLS-1$

	// The shared instance
	private static Facebook instance;

	/**
	 * The constructor
	 */
	public Facebook() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start returns, so getDefault never hands out a plug-in whose start
		// threw.
		instance = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault already returns null while shutdown runs.
		instance = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static Facebook getDefault() {
		// Null before start and after stop.
		return instance;
	}

}
