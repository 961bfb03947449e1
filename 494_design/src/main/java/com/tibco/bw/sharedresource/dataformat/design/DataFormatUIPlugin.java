package com.tibco.bw.sharedresource.dataformat.design;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * The data format design plug-in: its log, which prints each status on standard error, and its icons.
 */
public class DataFormatUIPlugin {

	private static final DataFormatUIPlugin DEFAULT = new DataFormatUIPlugin();

	public enum ICON {
		DATA_FORMAT_INPUT_HEADER("icons/obj16/dataFormatIcon.gif");

		private final String path;
		private Image image;

		ICON(String path) {
			this.path = path;
		}

		/** The icon's image, made once; null when the plug-in holds no such icon. */
		public Image getImage() {
			if (image == null && DataFormatUIPlugin.class.getClassLoader().getResource(path) != null) {
				image = ImageDescriptor.createFromURL(DataFormatUIPlugin.class.getClassLoader().getResource(path)).createImage();
			}
			return image;
		}
	}

	private final ILog log = new ILog() {
		@Override
		public void log(IStatus status) {
			System.err.println(status);
		}

		@Override
		public Bundle getBundle() {
			return null;
		}

		@Override
		public void addLogListener(ILogListener listener) {
		}

		@Override
		public void removeLogListener(ILogListener listener) {
		}
	};

	public static DataFormatUIPlugin getDefault() {
		return DEFAULT;
	}

	public ILog getLog() {
		return log;
	}
}
