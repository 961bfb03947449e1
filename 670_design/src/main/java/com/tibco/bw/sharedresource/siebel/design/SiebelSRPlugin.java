package com.tibco.bw.sharedresource.siebel.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator. The shared instance is set only between start and stop, so getDefault returns
 * null outside that window.
 */
public class SiebelSRPlugin extends EclipseUIPlugin {
	
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.siebelconnection.design"; //$NON-NLS-1$
	// The shared instance
	private static SiebelSRPlugin plugin;

	
	/**
	 * Static enum for icons, used to pull images from plugin.
	 */
	public static enum ICON {
		/**
		 * Paths are resolved relative to the root of the bundle named by PLUGIN_ID.
		 */
		DATA_FORMAT_INPUT_HEADER("/icons/obj16/siebel_input_header.gif"), //$NON-NLS-1$
		IMG_BUSOBJ("/icons/obj16/siebelbusinessobject_16x16.gif"),
		IMG_INTOBJ("/icons/obj16/siebelintegrationobject_16x16.gif"),
		IMG_WFOBJ("/icons/obj16/siebelworkflowobject_16x16.gif"),
		IMG_BUSCOMP("/icons/obj16/siebelbusinesscomponent_16x16.gif"),
		IMG_INTCOMP("/icons/obj16/siebelintegrationcomponent_16x16.gif"),
		IMG_MVLLINK("/icons/obj16/siebelmultivaluelinkobject_16x16.gif"),
		IMG_FIELD("/icons/obj16/siebelobjectfield_16x16.gif"),
		IMG_SCHEMA_EDITOR("/icons/obj16/siebel_schema_editor_16.png")
		;
		
		protected final String		path;
		/**
		 * The descriptor and image are created on first request and cached per constant. The
		 * accessors are synchronized so two threads cannot create the same image twice.
		 */
		protected ImageDescriptor	descriptor;
		protected Image				image;

		/**
		 * @param path
		 */
		private ICON(String path) {
			this.path = path;
		}

		/**
		 * @return an ImageDescriptor for the icon defined in this enum
		 */
		public synchronized ImageDescriptor getImageDescriptor() {
			if (this.descriptor == null) {
				this.descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, this.path);
			}
			return this.descriptor;
		}

		/**
		 * @return an Image for the icon defined in this enum
		 */
		public synchronized Image getImage() {
			// createImage allocates an SWT resource, which is reused until disposeImage releases
			// it.
			if (this.image == null) {
				ImageDescriptor imageDescriptor = getImageDescriptor();
				// imageDescriptorFromPlugin returns null when the file is not found, and getImage
				// then returns null as well.
				if (imageDescriptor != null) {
					this.image = imageDescriptor.createImage();
				}
			}

			return this.image;
		}

		/**
		 * Disposes the image managed by this ICON instance.
		 */
		protected synchronized void disposeImage() {
			if (this.image != null) {
				this.image.dispose();
				// Clearing the field makes the next getImage create a fresh image instead of
				// returning a disposed one.
				this.image = null;
			}
		}

		/**
		 * Disposes all images managed by ICON instances.
		 */
		public static void dispose() {
			// Only images are released. Cached descriptors stay, so later getImage calls still
			// work.
			for (ICON icon : ICON.values()) {
				icon.disposeImage();
			}
		}
	}

	@Override
	public void start(BundleContext context) throws Exception {
		// The bundle is fully started before it is published as the shared instance.
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before shutdown so getDefault stops returning an instance that is stopping.
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static SiebelSRPlugin getDefault() {
		return plugin;
	}
}
