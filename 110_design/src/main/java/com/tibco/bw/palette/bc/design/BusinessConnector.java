package com.tibco.bw.palette.bc.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
@SuppressWarnings("nls")
public class BusinessConnector extends AbstractUIPlugin {

	/**
	 *  The plug-in ID
	 */
	public static final String PLUGIN_ID = "com.tibco.bw.palette.bc.design"; //$NON-NLS-1$

	// The shared instance
	private static BusinessConnector instance;

	/**
	 * The constructor
	 */
	public BusinessConnector() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {

		// The instance is published only after the superclass start succeeds.
		super.start(context);

		instance = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {

		// The instance is cleared before shutdown, so getDefault returns null while stopping and
		// after.
		instance = null;
		super.stop(context);

	}
	/**
	 * @return the shared instance
	 */
	public static BusinessConnector getDefault() {

		// Null before start and after stop.
		return instance;
	}
}
