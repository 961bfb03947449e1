/*
 * Activator for the SMPP shared resource design bundle: it keeps a static reference to the running
 * instance from start to stop and serves bundle images through the image registry. Each image is
 * created on first request and cached. Callers reach it through getDefault, so the bundle must be
 * started first.
 */
package com.tibco.bw.sharedresource.smpp.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SmppSharedResourceDesignActivator extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.smpp.design"; //$NON-NLS-1$
	/**
	 * Set in start and cleared in stop, so it is null outside that window.
	 */
	private static SmppSharedResourceDesignActivator defaultInstance;

	/*
	 * Initialize the plugin at startup
	 */
	@Override
	public void start(final BundleContext context) throws Exception {

		super.start(context);
		defaultInstance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		defaultInstance = null;
		super.stop(context);
	}

	public static SmppSharedResourceDesignActivator getDefault() {
		return defaultInstance;
	}

	/*
	 * This method provides an image descriptor from the plugin.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, key);
	}

	/*
	 * Get an image from the plugin.
	 */
	@Override
	public synchronized Image getImage(String key) {

		// A registry hit returns the cached Image. On a miss a new one is created and stored, so
		// later calls share it. With no descriptor, null is returned and nothing is cached.
		Image image = defaultInstance.getImageRegistry().get(key);
		if (image == null) {
            final ImageDescriptor imageDescriptor = getImageDescriptor(key);
            if (imageDescriptor != null) {
               image = imageDescriptor.createImage();
               defaultInstance.getImageRegistry().put(key, image);
            }
		}
		return image;
	}

	public static Image getSharedImage(String key) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(key);
	}
}
