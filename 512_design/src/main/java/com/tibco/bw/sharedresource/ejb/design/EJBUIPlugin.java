/*
 * Serves as the Eclipse UI plug-in activator for this bundle. start records the running instance
 * in a static field and stop clears it, so getDefault returns the plug-in only while the bundle is
 * active. The nested ICON enum maps each constant to an icon path inside the bundle and loads its
 * image descriptor and SWT image lazily on first request, caching both. ICON.dispose releases
 * every cached image, and getImage builds a new one on its next call.
 */
package com.tibco.bw.sharedresource.ejb.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class EJBUIPlugin extends EclipseUIPlugin  {

    /**
     * The plug-in ID
     */
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.ejb.design"; //$NON-NLS-1$

    /**
     * The shared instance
     */
    private static EJBUIPlugin plugin;

    
    public enum ICON {

    	DATA_FORMAT_INPUT_HEADER("/icons/obj16/ejb_input_header.gif");

        protected final String path;
        /**
         * Cached on the first getImageDescriptor call and kept until the enum is unloaded.
         */
        protected ImageDescriptor descriptor;
        /**
         * Owned by the enum constant; freed only through disposeImage.
         */
        protected Image image;

        private ICON(String path) {
            this.path = path;
        }

        /**
         * Synchronized so that concurrent first calls resolve the descriptor only once. A null
         * result is not cached, so a later call tries the lookup again.
         */
        public synchronized ImageDescriptor getImageDescriptor() {
            if (descriptor == null) {
                descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
            }
            return descriptor;
        }

        public synchronized Image getImage() {
            if (image == null) {
                final ImageDescriptor imageDescriptor = getImageDescriptor();
                // imageDescriptorFromPlugin can return null when the path does not resolve. In
                // that case no image is created and getImage returns null.
                if (imageDescriptor != null) {
                    image = imageDescriptor.createImage();
                }
            }
            return image;
        }

        protected synchronized void disposeImage() {
            if (image != null) {
                image.dispose();
                // Reset to null so that getImage rebuilds the image instead of handing out a
                // disposed one.
                image = null;
            }
        }

        public static void dispose() {
            for (final ICON icon : values()) {
                icon.disposeImage();
            }
        }

        
    }
    /**
     * {@inheritDoc}
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Assigned only after super.start returns, so getDefault stays null if startup throws.
        plugin = this;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // Cleared before super.stop runs, so callers see no instance while shutdown is in
        // progress.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static EJBUIPlugin getDefault() {
        return plugin;
    }



    
}
