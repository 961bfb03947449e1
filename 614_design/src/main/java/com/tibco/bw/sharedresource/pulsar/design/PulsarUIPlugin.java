/*
 * Acts as the bundle activator for the Pulsar design plug-in: start stores the running instance in
 * a static field that getDefault returns, and stop clears it. The instance serves images from this
 * bundle. It creates each image once and caches it in the plug-in's image registry. Workbench-wide
 * images come from the platform's shared set instead.
 */
package com.tibco.bw.sharedresource.pulsar.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class PulsarUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.pulsar.design";

	private static PulsarUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PulsarUIPlugin getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String imageKey) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, imageKey);
	}

	@Override
	public synchronized Image getImage(String key) {
		// Reads the registry through the static instance, so this works only between start and
		// stop. When no descriptor comes back for the key, nothing is cached and null is returned.
		Image image = plugin.getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor(key);
			if (descriptor != null) {
				image = descriptor.createImage();
				plugin.getImageRegistry().put(key, image);
			}
		}
		return image;
	}
	/**
	 * Get SWT {@link Image} by the given key name.
	 * 
	 * @param imageKey
	 *            see {@link org.eclipse.ui.ISharedImages} for list of available image keys.
	 * @return {@link Image} associated with this key.
	 */
	public static Image getSharedImage(String imageKey) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(imageKey);
	}

}
