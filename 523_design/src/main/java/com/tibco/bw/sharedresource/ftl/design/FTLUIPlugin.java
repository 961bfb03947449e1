/*
 * Eclipse UI plug-in activator that keeps the running instance in a static field from start to
 * stop, so other classes can reach it through getDefault. It also resolves images from this
 * bundle. getImage caches each image it creates in the instance's image registry, keyed by path,
 * so repeated requests for a path return the same Image. getSharedImage reads the workbench's
 * shared image set instead.
 */
package com.tibco.bw.sharedresource.ftl.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FTLUIPlugin extends EclipseUIPlugin {
    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.ftl.design";
    private static FTLUIPlugin instance;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start returns. Before this point, and again after stop, getDefault
        // returns null, so callers depend on the bundle having started.
        instance = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        instance = null;
        super.stop(context);
    }

    public static FTLUIPlugin getDefault() {
        return instance;
    }

    public static ImageDescriptor getImageDescriptor(String path) {
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    @Override
    public synchronized Image getImage(String path) {
        // On a registry hit the cached Image is returned. On a miss one is created from the bundle
        // descriptor and stored under the same path, so the next call is a hit.
        Image image = getDefault().getImageRegistry().get(path);
        if (image != null)
            return image;
        ImageDescriptor descriptor = getImageDescriptor(path);
        if (descriptor != null) {
            image = descriptor.createImage();
            getDefault().getImageRegistry().put(path, image);
            return image;
        }
        // Reached only when no descriptor is resolved for the path; nothing is cached in that
        // case.
        return null;
    }

    public static Image getSharedImage(String path) {
        return PlatformUI.getWorkbench().getSharedImages().getImage(path);
    }

}
