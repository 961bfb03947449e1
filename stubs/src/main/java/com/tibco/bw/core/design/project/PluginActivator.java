// Stand-in for the designer's project plug-in: only its icons, each a plain 16-pixel picture of its own colour
// (the plug-in's pictures are not here), one descriptor each, so that a label can be told by its icon.
package com.tibco.bw.core.design.project;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

public class PluginActivator {

	public enum ICON {
		SWAGGER_PARAMETER_HEADER(new RGB(0, 102, 204)),
		SWAGGER_PARAMETER_QUERY(new RGB(0, 153, 0)),
		SWAGGER_PARAMETER_PATH(new RGB(204, 102, 0)),
		UP_ARROW(new RGB(96, 96, 96)),
		DOWM_ARROW(new RGB(64, 64, 64));

		private final ImageDescriptor descriptor;

		ICON(RGB colour) {
			ImageData data = new ImageData(16, 16, 8, new PaletteData(new RGB[] { colour }));
			descriptor = ImageDescriptor.createFromImageDataProvider(zoom -> data);
		}

		public ImageDescriptor getImageDescriptor() {
			return descriptor;
		}
	}
}
