package com.tibco.bw.palette.smpp.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 * 
 */
public class SmppPaletteDesignActivator extends AbstractUIPlugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.tibco.bw.palette.smpp.design";

	/** The shared instance. */
	private static SmppPaletteDesignActivator plugin;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void start(BundleContext context) throws Exception 
	{
		super.start(context);
		plugin = this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stop(BundleContext context) throws Exception 
	{
		// Cleared before super.stop, so callers during shutdown get null rather than a stopping
		// instance.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 *
	 * @return the shared instance
	 */
	public static SmppPaletteDesignActivator getDefault() 
	{
		return plugin;
	}

}
