package com.tibco.bw.sharedresource.peoplesoft.design;

import java.net.URL;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

/**
 * The PeopleSoft connection's design plug-in: its shared instance locates the item provider's texts and images,
 * holds the schema editor's images and takes the editor's log.
 */
public class PeopleSoftUIPlugin extends EclipseUIPlugin {

	private static PeopleSoftUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PeopleSoftUIPlugin getDefault() {
		return plugin;
	}

	/** The schema editor's images, by their file names; the icons stand on the class path, and a missing one is left out. */
	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		for (String fileName : new String[] { "checked.gif", "unchecked.gif", "checkbox-checked-disabled.png", "drarirexResource_16x16.png" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			URL url = getClass().getResource("/icons/" + fileName); //$NON-NLS-1$
			if (url != null) {
				registry.put(fileName, ImageDescriptor.createFromURL(url));
			}
		}
	}
}
