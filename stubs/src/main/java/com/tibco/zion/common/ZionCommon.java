// Stand-in for the designer's common plug-in: only what the project calls. Images are read from the
// class path; one that is not there shows as the missing-image mark.
package com.tibco.zion.common;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ZionCommon {

	private static final Map<String, Image> IMAGES = new HashMap<>();

	public static synchronized Image getImage(String path) {
		Image image = IMAGES.get(path);
		if (image == null || image.isDisposed()) {
			image = ImageDescriptor.createFromURL(ZionCommon.class.getResource("/" + path)).createImage();
			IMAGES.put(path, image);
		}
		return image;
	}
}
