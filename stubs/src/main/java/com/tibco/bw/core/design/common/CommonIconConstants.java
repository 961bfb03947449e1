// Stand-in for the designer's common icons: each a picture from the Eclipse UI libraries.
package com.tibco.bw.core.design.common;

import org.eclipse.jface.resource.ImageDescriptor;

public class CommonIconConstants {

	public enum ICON {
		/** A value typed as it is. */
		NORMAL_FIELD("icons/full/obj16/generic_element.png"),
		/** A value that names a module property. */
		MODULE_PROPERTY("icons/full/obj16/keygroups_obj.png"),
		/** A value that names a process property. */
		PROPERTIES_FIELD("icons/full/eview16/prop_ps.png"),
		/** Adds a process property or variable. */
		ADD_PROCESS_VARIABLE("icons/full/obj16/add_obj.png"),
		/** Clears a field. */
		CLEAR("icons/full/etool16/clear_co.png");

		private final String path;

		ICON(String path) {
			this.path = path;
		}

		public ImageDescriptor getImageDescriptor() {
			return ImageDescriptor.createFromURL(CommonIconConstants.class.getClassLoader().getResource(path));
		}

		public org.eclipse.swt.graphics.Image getImage() {
			org.eclipse.swt.graphics.Image image = org.eclipse.jface.resource.JFaceResources.getImageRegistry().get(path);
			if (image == null) {
				org.eclipse.jface.resource.JFaceResources.getImageRegistry().put(path, getImageDescriptor());
				image = org.eclipse.jface.resource.JFaceResources.getImageRegistry().get(path);
			}
			return image;
		}
	}
}
