/*
 * Provides the design-time UI plugin for this palette. It holds the running instance in a static
 * field between start and stop. Each ICON constant lazily loads and caches its descriptor and
 * image, and registerImage adds the checked and unchecked images to the image registry. It also
 * finds the SAP HANA JDBC driver jar on disk by loading a shared-resource class by name, loading
 * the driver class through that class's loader, and returning the path of the driver's code
 * source. stop disposes the cached icon images before it clears the instance.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design;

import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SapHanaDbUIPlugin extends EclipseUIPlugin {
	
	/**
	 * Each constant pairs one icon path with a cached descriptor and image. The getters are
	 * synchronized, so concurrent first calls create at most one image per constant.
	 */
	public enum ICON {
		
		VALIDATE("/icons/buttons/validate.gif"),
		RUN("/icons/buttons/run.gif"); //$NON-NLS-1$
		
		protected final String path;
		protected ImageDescriptor descriptor;
		protected Image image;
		
		ICON(String path) {
			this.path = path;
		}
		
		public synchronized ImageDescriptor getImageDescriptor() {
			if (descriptor == null) {
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
			}		
			return descriptor;
		}
		
		/**
		 * Creates the image from the descriptor on first use and returns null if no descriptor
		 * could be made. The image is shared, so callers must not dispose it; dispose() frees it.
		 */
		public synchronized Image getImage() {
			if (image == null ) {
				ImageDescriptor imageDescriptor = getImageDescriptor();
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();					
				}
			}		
			return image;
		}
		
		/**
		 * Nulling the field after disposal lets a later getImage call create a fresh image rather
		 * than return a disposed one.
		 */
		protected synchronized void disposeImage() {
			if (image != null) {
				image.dispose();
				image = null;
			}
		}
		protected static void dispose() {
			for (ICON icon : values()) {
				icon.disposeImage();
			}
		}
	}
	
	public static final String PLUGIN_ID = "com.tibco.bw.palette.saphanadb.jdbc.design";
	private static String driverClassName = "com.sap.db.jdbc.Driver";
	// The shared instance
	private static SapHanaDbUIPlugin plugin;	
	/** Image registry key for the Checked image */
	public static final String IMG_CHECKED = "IMG_CHECKED";

	/** Image registry key for the Unchecked image */
	public static final String IMG_UNCHECKED = "IMG_UNCHECKED";
	 
	
	@Override
	public void start(BundleContext context) throws Exception {
		
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		
		// Frees the icon images while the bundle is still active; the descriptors stay cached.
		ICON.dispose();
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static SapHanaDbUIPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * AbstractUIPlugin calls this when the image registry is first requested.
	 */
	protected void initializeImageRegistry(ImageRegistry registry) {
		registerImage(registry, IMG_CHECKED, "checked.gif");
		registerImage(registry, IMG_UNCHECKED, "unchecked.gif");
	}
	
	/**
	 * For "checked.gif" it looks up icons/checked.gif in this bundle. A null URL or any exception
	 * leaves the key unregistered, so a registry lookup for that key finds nothing.
	 */
	private void registerImage(ImageRegistry registry, String key, String fileName) {
		try {
			IPath path = new Path("icons/" + fileName);

			URL url = FileLocator.find(getBundle(), path, null);
			if (url != null) {
				ImageDescriptor desc = ImageDescriptor.createFromURL(url);
				registry.put(key, desc);
			}

		} catch (Exception e) {
			// Ignored: the image is simply not registered
		}
	}
	
	 public static String getDriverFolder(){
	    	 
	    	 return getDriverDirectory();
	    	 
	     }
	     public static String getJarLocationByClass(Class clazz) throws URISyntaxException {
	         URL loc = clazz.getProtectionDomain().getCodeSource().getLocation();
	         return loc.getPath();
	     }
	     public static String getDriverDirectory() {

	    	
	     	    	    // Returns null if the shared-resource class has no class loader, if either
	     	    	    // class is not found, or if the jar path is empty.
	     	    	    Class<?> driverClass ;
					try {
						Class<?> srClass = Class.forName("com.tibco.bw.sharedresource.saphanadb.jdbc.design.JdbcDriver");
						
						
						  ClassLoader cLoader = srClass.getClassLoader();
		                  if(cLoader == null)
		                           return null;
							// Passing false for initialize loads the driver class without running
							// its static initializer.
							driverClass = Class.forName(driverClassName, false, cLoader);
							String jarPath = getJarLocationByClass(driverClass);
							if (jarPath.isEmpty()) {
		                        return null;
		                    }
		                    return jarPath;
					
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					return null;
	     }

}
