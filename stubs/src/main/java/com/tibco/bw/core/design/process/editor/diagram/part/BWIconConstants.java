// Stand-in for the process editor's icons: each a picture from the Eclipse UI libraries.
package com.tibco.bw.core.design.process.editor.diagram.part;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

public class BWIconConstants {

	public enum ICON {
		/** An activity that invokes an operation. */
		INVOKE("icons/full/etool16/next_nav.png"),
		/** A service of the process. */
		SERVICE_PLINK("icons/full/etool16/import_wiz.png"),
		/** A reference of the process. */
		REFERENCE_PLINK("icons/full/etool16/export_wiz.png"),
		/** A REST service of the process. */
		SERVICE_PARTNERLINK_REST("icons/full/etool16/importdir_wiz.png");

		private final String path;

		ICON(String path) {
			this.path = path;
		}

		public Image getImage() {
			Image image = JFaceResources.getImageRegistry().get(path);
			if (image == null) {
				JFaceResources.getImageRegistry().put(path, ImageDescriptor.createFromURL(BWIconConstants.class.getClassLoader().getResource(path)));
				image = JFaceResources.getImageRegistry().get(path);
			}
			return image;
		}
	}
}
