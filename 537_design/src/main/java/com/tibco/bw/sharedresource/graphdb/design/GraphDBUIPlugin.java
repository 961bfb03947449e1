package com.tibco.bw.sharedresource.graphdb.design;

import com.tibco.bw.design.util.BWResourceUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in GraphDB design.
 */
public class GraphDBUIPlugin extends EclipseUIPlugin {

    /**
     * An enumeration of graphics resources.
     */
    public enum ICON {

        /**
         * Single entry; its path is resolved inside this plug-in's bundle by getImageDescriptor.
         */
        DATA_FORMAT_INPUT_HEADER("/icons/obj16/GraphDB_Connection_16x16.png"); //$NON-NLS-1$

        protected final String      path;
        protected ImageDescriptor   descriptor;
        protected Image             image;

        private ICON(String path) {
            this.path = path;
        }

        /**
         * Created on first call and cached; it can be null when the path does not resolve, and a
         * null result is looked up again on the next call.
         */
        public synchronized ImageDescriptor getImageDescriptor() {
            if (descriptor == null) {
                descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
            }

            return descriptor;
        }

        /**
         * Returns one shared Image per constant, so callers must not dispose it. It is null while
         * no descriptor can be found.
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

        /**
         * Clearing the field after disposal lets a later getImage call create a fresh image
         * instead of returning a disposed one.
         */
        protected synchronized void disposeImage() {
            if (image != null) {
                image.dispose();
                image = null;
            }
        }

        /**
         * Releases the images of all constants but keeps their descriptors.
         */
        public static void dispose() {
            for (ICON icon : ICON.values()) {
                icon.disposeImage();
            }
        }
    }

    /**
     * Preference key shared with GraphDBPalettePreferencePage, which edits the same entry.
     */
    public static String PREF_JDBC_DRIVER = "tibco.preference.bw.palettes.jdbc.driverfolder"; //$NON-NLS-1$

    /** The plugin ID. */
    public static final String    PLUGIN_ID = "com.tibco.bw.sharedresource.graphdb.design"; //$NON-NLS-1$

    /** The shared instance. */
    private static GraphDBUIPlugin plugin;

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);

        String bwHome = BWResourceUtil.getBWHome();
        // Assigned only after getBWHome returns, so getDefault stays null if that call throws.
        plugin = this;
        // Without a BW home the key gets no default here. setDefault is not persisted and applies
        // only while the user has stored no value.
        if (bwHome != null) {
            plugin.getPreferenceStore().setDefault(PREF_JDBC_DRIVER,
                    bwHome + "/config/design/thirdparty");  //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stops, so getDefault returns null during and after
        // shutdown.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the bundled image with the specified path, caching it in the image registry.
     */
    public Image getBundledImage(String imagePath) {
        // The registry is keyed by the path string, so each path is loaded once and the image
        // stays owned by the registry.
        Image image = getImageRegistry().get(imagePath);

        if (image == null) {
            // The first put registers only the descriptor; the following get creates the image
            // from it.
            getImageRegistry().put(imagePath, getBundledImageDescriptor(imagePath));
            image = getImageRegistry().get(imagePath);
        }

        return image;
    }

    /**
     * Opens the bundled image with the specified path relative to the GraphDB UI bundle.
     *
     * @param path
     *            the path of the bundled image
     * @return ImageDescriptor
     *            the bundle image descriptor
     */
    public static ImageDescriptor getBundledImageDescriptor(String path) {
        // The path is relative to this plug-in's bundle root.
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }


    /**
     * Writes the given status into the plug-in's log file.
     *
     * @param status
     *            status to log
     */
    public void log(IStatus status) {
        getLog().log(status);
    }

    /**
     * Logs an error with the given message.
     *
     * @param msg
     *            message to log
     */
    public void logError(String msg) {
        getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, msg));
    }

    /**
     * Logs a warning with the given message.
     *
     * @param msg
     *            message to log
     */
    public void logWarning(String msg) {
        getLog().log(new Status(IStatus.WARNING, PLUGIN_ID, msg));
    }

    /**
     * Logs an informational message.
     *
     * @param msg
     *            message to log
     */
    public void logInfo(String msg) {
        getLog().log(new Status(IStatus.INFO, PLUGIN_ID, msg));
    }

    /**
     * Returns the instance of this plug-in runtime class.
     *
     */
    public static GraphDBUIPlugin getDefault() {
        // Null before start and after stop.
        return plugin;
    }

}
