/*
 * Holds one fixed RGB value for each kind of token the OData URI editor highlights, and turns
 * these values into SWT colours on demand. It keeps one Color for each distinct RGB, so repeated
 * lookups share that Color until dispose frees them all.
 */
package com.tibco.bw.palette.odata.design.editor.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The colours of the OData URI editor, one for each kind of word; each colour is made once and
 * freed by dispose.
 */
public class ODataColorProvider {

	public static final RGB DEFAULT = new RGB(0, 0, 0);
	public static final RGB STRING = new RGB(42, 0, 255);
	public static final RGB SINGLE_LINE_COMMENT = new RGB(63, 127, 95);
	public static final RGB ENTITYSET = new RGB(127, 0, 85);
	public static final RGB QUERYOPTIONS = new RGB(0, 0, 192);
	public static final RGB OPERATOR = new RGB(128, 64, 0);
	public static final RGB SERVICE = new RGB(100, 70, 50);
	public static final RGB ENTITY_TYPE = new RGB(0, 128, 128);
	public static final RGB FUNCTION = new RGB(128, 0, 128);
	public static final RGB ACTION = new RGB(192, 0, 0);
	public static final RGB ENTITY = new RGB(0, 96, 0);
	public static final RGB ENTITY_PROPERTY = new RGB(0, 0, 128);
	public static final RGB ENTITY_NAVIGATION_PROPERTY = new RGB(64, 64, 128);
	public static final RGB DOC = new RGB(63, 95, 191);

	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	public Color getColor(RGB rgb) {
		// The Color is created on the current display only the first time an RGB is requested.
		// Because RGB compares by its components, any equal RGB value finds the same entry.
		return colors.computeIfAbsent(rgb, key -> new Color(Display.getCurrent(), key));
	}

	public void dispose() {
		for (Color color : colors.values()) {
			color.dispose();
		}
		// The map is cleared after disposing, so a later getColor builds a fresh Color instead of
		// handing back a disposed one.
		colors.clear();
	}
}
