// Stand-in for the designer's properties plug-in: its image registry, holding the table buttons'
// images under the names that sections ask for, drawn from the icons of the Eclipse UI libraries.
package com.tibco.xpd.ui.properties;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;

public class PropertiesPlugin {

	private static final PropertiesPlugin INSTANCE = new PropertiesPlugin();

	private ImageRegistry imageRegistry;

	public static PropertiesPlugin getDefault() {
		return INSTANCE;
	}

	public synchronized ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
			put("images/add.gif", "icons/full/obj16/add_obj.png");
			put("images/delete.gif", "icons/full/etool16/delete.png");
			put("images/up.gif", "icons/full/elcl16/prev_nav.png");
			put("images/down.gif", "icons/full/elcl16/next_nav.png");
			put("images/th_horizontal.gif", "icons/full/elcl16/th_horizontal.png");
		}
		return imageRegistry;
	}

	private void put(String key, String icon) {
		imageRegistry.put(key, ImageDescriptor.createFromURL(PropertiesPlugin.class.getClassLoader().getResource(icon)));
	}
}
