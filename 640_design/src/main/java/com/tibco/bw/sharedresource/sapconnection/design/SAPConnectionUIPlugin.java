package com.tibco.bw.sharedresource.sapconnection.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * this class provides access to the UI related extension points and the shared
 * resource
 * 
 */
public class SAPConnectionUIPlugin extends EclipseUIPlugin {

	/**
	 * ID of the Shared resource plug-in metadata.
	 */
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.sapconnection.design";

	private static SAPConnectionUIPlugin defaultInstance;

	@Override
	public void start(BundleContext context) throws Exception {

		super.start(context);

		// Set only after super.start succeeds, so getDefault returns null until the bundle has
		// started.
		defaultInstance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {

		// Cleared before super.stop so getDefault returns null while the bundle shuts down.
		defaultInstance = null;

		super.stop(context);
	}

	/**
	 * Method to provide the instance of this plug-in.
	 * 
	 * @return instance of this plug-in, or null if not available.
	 */
	public static SAPConnectionUIPlugin getDefault() {
		return defaultInstance;
	}

	/**
	 * Returns existing descriptor image.
	 * 
	 * @param path
	 *            relative path to bundle file
	 * @return Image descriptor stored in bundle,or null if none.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * @param path
	 *            Bundle relative Image path
	 * @return Image corresponding to the path of {@link AbstractUIPlugin} class
	 */
	@Override
	public synchronized Image getImage(String path) {

		// Images are cached in the plug-in's image registry, which owns them, so callers must not
		// dispose the returned image.
		Image img = defaultInstance.getImageRegistry().get(path);
		if (img == null) {
			ImageDescriptor imDesc = getImageDescriptor(path);
			// A path not found in the bundle yields null and nothing is cached, so a later call
			// for it looks it up again.
			if (imDesc != null) {
				img = imDesc.createImage();
				defaultInstance.getImageRegistry().put(path, img);
			}
		}

		return img;
	}

	/**
	 * Returns an image that is shared by other plug-ins, if needed
	 * 
	 * @param name
	 *            shared images path name
	 * @return Image available in Eclipse shared plug-ins.
	 * @see org.eclipse.ui.ISharedImages
	 */
	public static Image getSharedImage(String name) {

		// Needs a running workbench.
		return PlatformUI.getWorkbench().getSharedImages().getImage(name);
	}
}
