package com.tibco.bw.palette.amazons3.design;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The Amazon S3 palette's design plug-in: its images, loaded once from the plug-in's class path.
 */
public class Amazons3 extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.palette.amazons3.design"; //$NON-NLS-1$

	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	/** The image at that path of the plug-in; null when the plug-in holds none. */
	public static synchronized Image getImage(String path) {
		Image image = IMAGES.get(path);
		if (image == null) {
			try (InputStream in = Amazons3.class.getClassLoader().getResourceAsStream(path)) {
				if (in == null) {
					return null;
				}
				image = new Image(Display.getCurrent(), in);
				IMAGES.put(path, image);
			} catch (IOException e) {
				return null;
			}
		}
		return image;
	}
}
