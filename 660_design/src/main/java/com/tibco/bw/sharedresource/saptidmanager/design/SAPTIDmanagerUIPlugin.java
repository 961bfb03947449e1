/*
 * Eclipse UI plug-in activator that keeps a static handle to the running instance, sets a default
 * for the JDBC driver folder preference at start-up, and supplies images either from this bundle
 * or from the workbench's shared set.
 */
package com.tibco.bw.sharedresource.saptidmanager.design;

import com.tibco.bw.design.util.BWResourceUtil;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SAPTIDmanagerUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.saptidmanager.design";
	public static String PREF_JDBC_DRIVER = "tibco.preference.bw.palettes.jdbc.driverfolder";
	
	private static SAPTIDmanagerUIPlugin defaultInstance;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// This has to be assigned before the preference call below, because that call reaches the
		// store through getDefault().
		defaultInstance = this;
		String bwHome = BWResourceUtil.getBWHome();
    	
    	if (bwHome != null) {
    		// Only a default is set, so a value the user saved still takes precedence. When no BW
    		// home is found, nothing is set and the driver-folder lookup later reads an empty
    		// string and throws.
    		getDefault().getPreferenceStore().setDefault(PREF_JDBC_DRIVER, bwHome+ "/config/design/thirdparty");
    	}
	}

	public void stop(BundleContext context) throws Exception {
		defaultInstance = null;
		super.stop(context);
	}

	public static SAPTIDmanagerUIPlugin getDefault() {
		return defaultInstance;
	}


	public static ImageDescriptor getImageDescriptor(String path) {
		
		return AbstractUIPlugin.imageDescriptorFromPlugin(
				PLUGIN_ID, path);
	}
	
	/**
	 * Returns an image from the plugin's image registry, creating and registering it on first use.
	 */
	public synchronized Image getImage(String key) {
		// Each image is created once per key and then cached in the registry. A key with no
		// descriptor returns null, caches nothing, and is looked up again on the next call.
		Image icon = getDefault().getImageRegistry().get(key);

		if (icon == null) {
			ImageDescriptor desc = getImageDescriptor(key);

			if (desc != null) {
				icon = desc.createImage();
				getDefault().getImageRegistry().put(key, icon);
			}
		}
		return icon;
	}

	public static Image getSharedImage(String symbolicName) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(
				symbolicName);
	}


}
