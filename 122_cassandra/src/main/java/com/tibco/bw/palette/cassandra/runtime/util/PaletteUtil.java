package com.tibco.bw.palette.cassandra.runtime.util;

import org.genxdm.Model;

/**
 * Reads the Cassandra activities' input.
 */
public class PaletteUtil {

	/** The text of the node's first child element of that local name (no namespace), or null when it has none. */
	public static <N> String getInputParameterStringValueByName(N node, String localName, Model<N> model) {
		N element = model.getFirstChildElementByName(node, null, localName);
		return element == null ? null : model.getStringValue(element);
	}
}
