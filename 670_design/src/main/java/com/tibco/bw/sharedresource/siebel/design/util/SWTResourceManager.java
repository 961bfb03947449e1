package com.tibco.bw.sharedresource.siebel.design.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * The fonts that the schema editor's detail labels are drawn in: one font for each name, height and
 * style, made on the display the first time it is asked for and shared afterwards.
 */
public class SWTResourceManager {

	private static final Map<String, Font> fonts = new HashMap<String, Font>();

	public static Font getFont(String name, int height, int style) {
		String key = name + '|' + height + '|' + style;
		Font font = fonts.get(key);
		if (font == null || font.isDisposed()) {
			font = new Font(Display.getCurrent(), new FontData(name, height, style));
			fonts.put(key, font);
		}
		return font;
	}
}
