package com.tibco.bw.sharedresource.hadoop.design.utils;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.Bundle;

/**
 * Helpers of the Hadoop shared resource's design screens.
 */
public class Utils {

	/**
	 * Registers the icon file under the key, found in the bundle's icons/obj16 folder, else in
	 * icons/obj48; a file found in neither leaves the registry as it is.
	 */
	public static void registerImage(Bundle bundle, ImageRegistry registry, String key, String fileName) {
		URL url = FileLocator.find(bundle, new Path("icons/obj16/" + fileName), null);
		if (url == null) {
			url = FileLocator.find(bundle, new Path("icons/obj48/" + fileName), null);
		}
		if (url != null) {
			registry.put(key, ImageDescriptor.createFromURL(url));
		}
	}
}
