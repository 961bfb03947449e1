/*
 * Eclipse UI plug-in activator that holds the running instance in a static field from start to
 * stop, so item providers and editors can reach its resources and log through getDefault.
 * getDefault returns null before start and after stop. The nested enum lazily loads each icon's
 * descriptor and image from this bundle and caches them. Images stay allocated until ICON.dispose
 * is called.
 */
package com.tibco.bw.sharedresource.twitter.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TwitterUIPlugin extends EclipseUIPlugin{

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.twitter.design"; //$NON-NLS-1$
	
	private static TwitterUIPlugin plugin;
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned only after the base start completes, so getDefault never exposes a half-started
		// plug-in.
		plugin = this;
	}
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the base stop runs, so callers during shutdown get null instead of a
		// stopping instance.
		plugin = null;
		super.stop(context);
	}
	
	public static enum ICON{
		DATA_FORMAT_INPUT_HEADER("/icons/obj16/twitter_input_header.gif");
			

		protected final String path;
		protected ImageDescriptor descriptor;
		protected Image image;
		ICON(String path){
			this.path = path;
		}
		
		/**
		 * Synchronized so concurrent first calls create and share one cached descriptor.
		 */
		public synchronized ImageDescriptor getImageDescriptor(){
			if(descriptor==null){
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
			}
			return descriptor;
		}
		
		public synchronized Image getImage(){
			if(image==null){
				ImageDescriptor d = getImageDescriptor();
				if(d!=null){
					// If the descriptor is null, image stays null, null is returned, and the next
					// call tries again.
					image = d.createImage();
				}
			}
			return image;
		}
		
		protected synchronized void disposeImage(){
			if(image!=null){
				image.dispose();
				image = null;
			}
		}
		
		public static void dispose(){
			for(ICON icon:values()){
				icon.disposeImage();
			}
		}
	}
	public static TwitterUIPlugin getDefault(){
		return plugin;
	}
	
}
