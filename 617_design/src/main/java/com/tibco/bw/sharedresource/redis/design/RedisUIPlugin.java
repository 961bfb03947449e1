/*
 * Plugin activator for the Redis design bundle: it records its running instance in a static field
 * between start and stop, and an icon enum loads each descriptor and image lazily, caches them,
 * and releases every cached image through ICON.dispose.
 */
package com.tibco.bw.sharedresource.redis.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class RedisUIPlugin extends EclipseUIPlugin {
	
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.redis.design";
	
	/**
	 * Set in start and cleared in stop, so getDefault returns null outside that window.
	 */
	private static RedisUIPlugin instance;
	
	public enum ICON {
		DATA_FORMAT_INPUT_HEADER("/icons/obj16/redis_input_header.gif");
		
		protected final String path;
		protected ImageDescriptor descriptor;
		protected Image image;
		
		private ICON(String path) {
			this.path = path;
		}

		public synchronized ImageDescriptor getImageDescriptor() {
			if (descriptor == null) {
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
			}
			return descriptor;
		}

		public synchronized Image getImage() {
			if (image == null) {
				ImageDescriptor imageDescriptor = getImageDescriptor();
				// With no descriptor found for the path, image stays null and getImage returns
				// null.
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();
				}
			}
			return image;
		}
		
		protected synchronized void disposeImage() {
			if (image != null) {
				image.dispose();
				// Resetting to null lets a later getImage build a fresh image instead of returning
				// a disposed one.
				image = null;
			}
		}
		
		public static void dispose() {
			for (ICON icon : values()) {
				icon.disposeImage();
			}
		}
	}
	
	@Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        instance = this;
    }
    
    @Override
    public void stop(BundleContext context) throws Exception {
        instance = null;
        super.stop(context);
    }
	
	public static RedisUIPlugin getDefault() {
		return instance;
	}
}
