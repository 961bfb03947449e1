/*
 * Eclipse UI plugin activator that keeps its running instance in a static field from start until
 * stop, plus an icon enum. Each icon constant lazily loads its image descriptor from this bundle
 * and then an image, caching both, so repeated requests reuse one object. The static ICON.dispose
 * releases every image created so far.
 */
package com.tibco.bw.sharedresource.twitter.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TwitterUIPlugin extends EclipseUIPlugin {
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.twitter.design"; //$NON-NLS-1$
	private static TwitterUIPlugin plugin;

	public enum ICON {
		DATA_FORMAT_INPUT_HEADER("/icons/obj16/twitter_input_header.gif");
		protected final String path;
		protected ImageDescriptor descriptor;
		protected Image image;
		ICON(final String path) {
			this.path = path;
		}
		public synchronized ImageDescriptor getImageDescriptor() {
			if(descriptor == null)
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
			return descriptor;
		}
		/**
		 * The image is created at most once; it stays null if the descriptor could not be
		 * resolved, and callers must handle that.
		 */
		public synchronized Image getImage() {
			if(image == null) {
				final ImageDescriptor imageDescriptor = getImageDescriptor();
				if(imageDescriptor != null)
					image = imageDescriptor.createImage();
			}
			return image;
		}
		protected synchronized void disposeImage() {
			if(image != null) {
				image.dispose();
				// Clearing the reference lets a later getImage build a fresh image instead of
				// returning a disposed one.
				image = null;
			}
		}
		public static void dispose() {
			for(final ICON icon : values())
				icon.disposeImage();
		}
	}

	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
		// Until start runs, and again after stop, getDefault returns null.
		plugin = this;
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static TwitterUIPlugin getDefault() {
		return plugin;
	}

}
