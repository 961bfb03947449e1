/*
 * Acts as the plugin activator, recording the running instance in a static field between start and
 * stop so that getDefault can return it. The nested ICON enum loads and caches, for each icon, an
 * image descriptor and an SWT image taken from this bundle's resources. ICON.dispose releases
 * every cached image, and a later getImage call creates a new one.
 */
package com.tibco.bw.palette.siebel.design;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Siebel extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.tibco.bw.palette.siebel.design";
	/**
	 * Null before start runs and again after stop runs.
	 */
	private static Siebel plugin;

	public static enum ICON {
		
		REFRESH("/icons/obj16/refresh.gif"),
		SCHEMA_FILE("/icons/obj16/siebel_schema_editor_16.png"),
		BUSCOMP("icons/obj16/siebelbusinesscomponent_16x16.gif"),
		;
		protected final String path;
		/**
		 * Cached on first use; it stays null if the resource could not be found.
		 */
		protected ImageDescriptor descriptor;
		protected Image image;

		ICON(String path) {
			this.path = path;
		}

		/**
		 * Synchronized so that concurrent first calls create only one descriptor. If the path does
		 * not resolve, imageDescriptorFromPlugin returns null, so the lookup is tried again on the
		 * next call.
		 */
		public synchronized ImageDescriptor getImageDescriptor() {
			if (descriptor == null) {
				descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
			}
			return descriptor;
		}

		/**
		 * Returns one image shared by every caller, so callers must not dispose it themselves. It
		 * returns null when no descriptor exists.
		 */
		public synchronized Image getImage() {
			if (image == null) {
				ImageDescriptor imageDescriptor = getImageDescriptor();
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();
				}
			}
			return image;
		}

		protected synchronized void disposeImage() {
			if (image != null) {
				image.dispose();
				image = null;
			}
		}

		/**
		 * Frees the cached image of every constant and resets it to null, so later getImage calls
		 * create fresh images.
		 */
		public static void dispose() {
			for (ICON icon : values()) {
				icon.disposeImage();
			}
		}

	}

	

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after super.start succeeds.
		plugin = this;		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before super.stop runs, so getDefault returns null during and
		// after shutdown.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Siebel getDefault() {
		return plugin;
	}

	
}
