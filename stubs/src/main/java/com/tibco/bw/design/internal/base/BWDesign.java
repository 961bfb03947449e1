// Stand-in for the designer's design plug-in: its icons (pictures from the Eclipse UI libraries),
// error statuses and error log.
package com.tibco.bw.design.internal.base;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

public class BWDesign {

	public static final String PLUGIN_ID = "com.tibco.bw.design";

	private static final BWDesign DEFAULT = new BWDesign();

	private static final Logger LOG = Logger.getLogger(PLUGIN_ID);

	public enum ICON {
		/** The button that opens a chooser. */
		BROWSE("icons/full/obj16/fldr_obj.png"),
		/** A message to the user. */
		MSG_MESSAGE("icons/full/obj16/info_tsk.png"),
		/** A field that is not there. */
		NOFIELD("icons/full/obj16/warn_tsk.png");

		private final String path;

		ICON(String path) {
			this.path = path;
		}

		public Image getImage() {
			Image image = JFaceResources.getImageRegistry().get(path);
			if (image == null) {
				JFaceResources.getImageRegistry().put(path,
						ImageDescriptor.createFromURL(BWDesign.class.getClassLoader().getResource(path)));
				image = JFaceResources.getImageRegistry().get(path);
			}
			return image;
		}
	}

	public static BWDesign getDefault() {
		return DEFAULT;
	}

	public static IStatus createErrorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	/** No plug-in bundles here: their icons are not found. */
	public static Image getImage(String pluginId, String path) {
		return null;
	}

	public void logError(String message, Throwable error) {
		LOG.log(Level.SEVERE, message, error);
	}
}
