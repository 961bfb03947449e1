/*
 * Keeps the running plug-in as a static instance between start and stop, and fills the plug-in's
 * image registry with eleven small icons, each keyed by one of the IMG_ string constants. It also
 * offers an ICON enum whose constants load their descriptor and image lazily from this plug-in and
 * free the image on dispose. getDefault returns null before start and after stop, so callers that
 * reach the registry through it depend on the bundle being started.
 */
package com.tibco.bw.sharedresource.hadoop.design;

import com.tibco.bw.sharedresource.hadoop.design.utils.Utils;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class HadoopUIPlugin extends EclipseUIPlugin {
    
    // The plug-in ID
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.hadoop.design";

    // The shared instance
    private static HadoopUIPlugin plugin;
    
    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Assigned only after super.start returns normally, so getDefault stays null if the
        // superclass startup throws.
        plugin = this;
    }
    
    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass shuts down, so getDefault already returns null while and
        // after stop runs.
        plugin = null;
        super.stop(context);
    }
    
    /**
     * @return the shared instance
     */
    public static HadoopUIPlugin getDefault() {
        return plugin;
    }
    
    /**
     * These values serve only as registry keys. Each must stay distinct so that one key maps to
     * one image file in initializeImageRegistry.
     */
    public static final String IMG_HCATALOG = "0";
    public static final String IMG_DATABASE = "1";
    public static final String IMG_TABLE = "2";
    public static final String IMG_HORIZONTAL = "3";
    public static final String IMG_VERTICAL = "4";
    public static final String IMG_ALPHAB_SORT_CO = "5";
    public static final String IMG_COLLAPSE_ALL = "6";
    public static final String IMG_DOWN = "7";
    public static final String IMG_UP = "8";
    public static final String IMG_CHECKED = "9";
    public static final String IMG_UNCHECKED = "10";
    
    @Override
    public void initializeImageRegistry( final ImageRegistry registry ) {
        Utils.registerImage( getBundle(), registry, IMG_HCATALOG, "hcatalogConnection_16x16.png" );
        Utils.registerImage( getBundle(), registry, IMG_DATABASE, "hcatalogDatabase_16x16.png" );
        Utils.registerImage( getBundle(), registry, IMG_TABLE, "hcatalogTable_16x16.png" );
        Utils.registerImage( getBundle(), registry, IMG_HORIZONTAL, "th_horizontal.gif" );
        Utils.registerImage( getBundle(), registry, IMG_VERTICAL, "th_vertical.gif" );
        Utils.registerImage( getBundle(), registry, IMG_ALPHAB_SORT_CO, "alphab_sort_co.gif" );
        Utils.registerImage( getBundle(), registry, IMG_COLLAPSE_ALL, "collapseall.gif" );
        Utils.registerImage( getBundle(), registry, IMG_DOWN, "down.gif" );
        Utils.registerImage( getBundle(), registry, IMG_UP, "up.gif" );
        Utils.registerImage( getBundle(), registry, IMG_CHECKED, "checked.gif" );
        Utils.registerImage( getBundle(), registry, IMG_UNCHECKED, "unchecked.gif" );
    }   

    /**
     * List of all the icons defined for the plugin.
     */
    public enum ICON {

        DATA_FORMAT_INPUT_HEADER( "/icons/obj16/hadoop_input_header.gif" ); //$NON-NLS-1$

        protected final String path;
        
        /**
         * Created on the first getImageDescriptor call and reused by later calls.
         */
        protected ImageDescriptor descriptor;
        
        /**
         * Built from the descriptor on demand, and held by the enum constant until disposeImage
         * releases it.
         */
        protected Image image;

        ICON( final String path ) {
            this.path = path;
        }

        public synchronized ImageDescriptor getImageDescriptor() {
            if( this.descriptor == null ) {
                this.descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
                        HadoopUIPlugin.PLUGIN_ID, this.path );
            }

            return this.descriptor;
        }
        
        public synchronized Image getImage() {
            // If no descriptor could be made, this returns null and leaves image null, so a later
            // call tries again.
            if( this.image == null ) {
                ImageDescriptor imageDescriptor = getImageDescriptor();
                if (imageDescriptor != null ) {
                    this.image = imageDescriptor.createImage();                    
                }
            }

            return this.image;
        }
        
        /**
         * Resetting the field to null lets a later getImage build a fresh image instead of
         * returning a disposed one.
         */
        protected synchronized void disposeImage() {
            if( this.image != null ) {
                this.image.dispose();
                this.image = null;
            }
        }
        
        /**
         * Dispose of the created icons
         */
        public static void dispose() {
            // Disposes each constant's image but keeps its descriptor, so a later getImage can
            // recreate the image.
            for( final ICON icon : values() ) {
                icon.disposeImage();
            }            
        }
    }
}
