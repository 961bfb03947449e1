package com.tibco.bw.sharedresource.tuxconnection.design;

import java.net.URL;
import java.util.MissingResourceException;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The running instance is returned by getDefault and serves as the item provider's resource
 * locator and image source.
 */
public class TuxConnectionUIPlugin extends EclipseUIPlugin {
	/**
	 * The identifier for the TuxConnection design-time plug-in.
	 */
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.tuxconnection.design"; //$NON-NLS-1$

	/**
	 * The (singleton) default instance of the TuxConnection design-time plug-in class.
	 */
	private static TuxConnectionUIPlugin defaultPlugin;

	/**
	 * Starts the plug-in and records it as the default instance.
	 */
	@Override
    public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds, so getDefault returns null until the plug-in has
		// started.
		defaultPlugin = this;
	}

	/**
	 * Clears the default instance and stops the plug-in.
	 */
	@Override
    public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so callers of getDefault must handle null once stopping
		// begins.
		defaultPlugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the singleton instance of the TuxConnectionUIPlugin plug-in class.
	 */
	public static TuxConnectionUIPlugin getDefault() {
		return defaultPlugin;
	}
	/**
	 * Returns an image descriptor identified by the specified key.
	 * @return an image descriptor for the specified key, or null if there is no image associated with that key
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// The key is a path inside this plug-in's bundle.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, key);
	}	
	

	@Override
	public synchronized Image getImage(String key) {
		// The first request for a key creates the image and stores it in the registry, which then
		// owns it; later calls return the same instance.
		Image image = defaultPlugin.getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor desc = getImageDescriptor(key);
			if (desc == null) {
				desc = getKeyImageDescriptor(key);
			}
			// With no descriptor for the key, null is returned and nothing is cached.
			if (desc != null) {
				image = desc.createImage();
				defaultPlugin.getImageRegistry().put(key, image);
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
	
	/**
	 * Returns a default shared images identified by the specified key.
	 * @return an default image
	 */	
	public static Image getSharedImage(String id) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(id);
	}

}
