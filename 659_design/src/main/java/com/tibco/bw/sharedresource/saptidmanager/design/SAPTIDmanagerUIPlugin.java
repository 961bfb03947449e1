package com.tibco.bw.sharedresource.saptidmanager.design;

import com.tibco.bw.design.util.BWResourceUtil;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class SAPTIDmanagerUIPlugin extends EclipseUIPlugin {
    // The plug-in ID
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.saptidmanager.design"; //$NON-NLS-1$

    // Preference key of the JDBC driver folder
    public static String PREF_JDBC_DRIVER = "tibco.preference.bw.palettes.jdbc.driverfolder";

    // The shared instance
    private static SAPTIDmanagerUIPlugin defaultPlugin;

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        // The shared instance is published only after the superclass has finished starting the
        // bundle.
        super.start(context);
        defaultPlugin = this;
        // When no BW home is known, no default is registered for the driver folder. If the home is
        // "/opt/bw", the default becomes "/opt/bw/config/design/thirdparty".
        String bwHome = BWResourceUtil.getBWHome();
        if (bwHome != null) {
            defaultPlugin.getPreferenceStore().setDefault(
                    PREF_JDBC_DRIVER, bwHome + "/config/design/thirdparty");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // This is cleared before the superclass stops, so getDefault returns null during and after
        // shutdown.
        defaultPlugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static SAPTIDmanagerUIPlugin getDefault() {
        return defaultPlugin;
    }

    /**
     * Returns an image descriptor for the image file at the given plug-in
     * relative path
     * 
     * @param path
     *            the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
    
    
    /**
     * Get the given image for the given file path.
     * 
     * @param filePath path of the requested file
     * @return the Image 
     */
    public synchronized Image getImage(String filePath) {

        /* Lookup the value in the cache */
        Image image = defaultPlugin.getImageRegistry().get(filePath);
        // Images are cached by path in the plug-in's image registry, which owns them, so callers
        // must not dispose the returned image.
        if (image == null) {
            /* Compute the value */
            ImageDescriptor descriptor = getImageDescriptor(filePath);
            // When no descriptor is found, null is returned and nothing is cached, so the same
            // lookup runs again on the next call.
            if (descriptor != null) {
                image = descriptor.createImage();
                
                /* Add the value to the cache */
                defaultPlugin.getImageRegistry().put(filePath, image);
            }
        }
        return image;
    }
    
    
    public static Image getSharedImage(String key) {
        // This needs a running workbench, and the key must be one of the workbench's shared image
        // keys.
        return PlatformUI.getWorkbench().getSharedImages().getImage(key);
    }
}
