package com.tibco.bw.sharedresource.tuxschema.design;

import java.net.URL;
import java.util.MissingResourceException;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TuxSchemaUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.tuxschema.design";

	/**
	 * Set in start and cleared in stop, so getDefault returns null outside that span.
	 */
	private static TuxSchemaUIPlugin plugin;
	
	/**
	 * Constructor
	 */
	public TuxSchemaUIPlugin() {
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Published only after super.start succeeds.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so callers stop getting an instance that is shutting down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static TuxSchemaUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 * 
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/*
	 * Returns the image for the given plug-in relative path, creating and
	 * caching it in the image registry on first use.
	 */
	public synchronized Image getImage(String key) {
		Image image = plugin.getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor imageDescriptor = getImageDescriptor(key);
			if (imageDescriptor == null) {
				imageDescriptor = getKeyImageDescriptor(key);
			}
			if (imageDescriptor != null) {
				image = imageDescriptor.createImage();
				plugin.getImageRegistry().put(key, image);
			}
		}
		return image;
	}

	private ImageDescriptor getKeyImageDescriptor(String key) {
		try {
			Object url = super.getImage(key);
			return url instanceof URL ? ImageDescriptor.createFromURL((URL) url) : null;
		} catch (MissingResourceException e) {
			return null;
		}
	}

	public static Image getSharedImage(String key) {
		// The key names a workbench shared image, not a plug-in path; this needs a running
		// workbench.
		return PlatformUI.getWorkbench().getSharedImages().getImage(key);
	}

}
