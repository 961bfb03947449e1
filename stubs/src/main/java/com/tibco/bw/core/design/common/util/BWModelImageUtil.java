// Stand-in for the designer's model image helper: only what the project calls. A plug-in's images are
// read from the class path; one that is not there shows as the missing-image mark.
package com.tibco.bw.core.design.common.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class BWModelImageUtil {

	public static final BWModelImageUtil INSTANCE = new BWModelImageUtil();

	private final Map<String, Image> images = new HashMap<>();

	/** The image at the path of the plug-in (a class path resource here, whatever the plug-in). */
	public synchronized Image getImage(String pluginId, String path) {
		Image image = images.get(path);
		if (image == null || image.isDisposed()) {
			image = ImageDescriptor.createFromURL(BWModelImageUtil.class.getResource(path)).createImage();
			images.put(path, image);
		}
		return image;
	}
}
