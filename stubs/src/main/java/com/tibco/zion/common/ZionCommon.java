// Stand-in for the designer's common plug-in: only what the project calls. Images are read from the
// class path; one that is not there shows as the missing-image mark.
package com.tibco.zion.common;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ZionCommon {

	private static final Map<String, Image> IMAGES = new HashMap<>();

	private static final ZionCommon DEFAULT = new ZionCommon();

	private final Map<String, Object> properties = new java.util.concurrent.ConcurrentHashMap<>();

	public static ZionCommon getDefault() {
		return DEFAULT;
	}

	/** A flag of the designer's session, such as the REST wizards' PROP_ADD_REST_SERVICE. */
	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/** The plug-in's log: its entries go to standard error. */
	public org.eclipse.core.runtime.ILog getLog() {
		return new org.eclipse.core.runtime.ILog() {
			@Override
			public void log(org.eclipse.core.runtime.IStatus status) {
				System.err.println(status);
			}

			@Override
			public org.osgi.framework.Bundle getBundle() {
				return null;
			}

			@Override
			public void addLogListener(org.eclipse.core.runtime.ILogListener listener) {
			}

			@Override
			public void removeLogListener(org.eclipse.core.runtime.ILogListener listener) {
			}
		};
	}

	public static synchronized Image getImage(String path) {
		Image image = IMAGES.get(path);
		if (image == null || image.isDisposed()) {
			image = ImageDescriptor.createFromURL(ZionCommon.class.getResource("/" + path)).createImage();
			IMAGES.put(path, image);
		}
		return image;
	}
}
