/*
 * Reads typed values from named child elements of a genxdm node and appends text-only child
 * elements to a mutable tree. The typed readers funnel through stringValueByName, which takes the
 * first match from stringListByName or falls back to the default.
 */
package com.tibco.bw.palette.smpp.runtime.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public abstract class XmlHelper {
	/**
	 * def is turned into text before lookup, so it must be non-null; text such as "300" or "abc"
	 * makes Byte.valueOf throw NumberFormatException.
	 */
	public static <N> Byte byteValueByName(final N input, final ProcessingContext<N> pContext, final String name, final Byte def) {
		final String result = XmlHelper.stringValueByName(input, pContext, name, def.toString());
		return Byte.valueOf(result);
	}
	
	/**
	 * Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1" gives false.
	 */
	public static <N> Boolean booleanValueByName(final N input, final ProcessingContext<N> pContext, final String name, final Boolean def) {
		final String result = XmlHelper.stringValueByName(input, pContext, name, def.toString());
		return Boolean.valueOf(result);
	}
	
	/**
	 * Only the first matching child counts: children "a" then "b" return "a".
	 */
	public static <N> String stringValueByName(final N input, final ProcessingContext<N> pContext, final String name, final String def) {
		final List<String> result = XmlHelper.stringListByName(input, pContext, name);
		if (result.isEmpty()) {
			return def;
		} else if (name.equals("ServiceType") && result.get(0) != null && result.get(0).equalsIgnoreCase("null")) {
			// a literal "null" service type means an empty one
			return "";
		} else {
			return result.get(0);
		}
	}
	
	public static <N> List<String> stringListByName(final N input, final ProcessingContext<N> pContext, final String name) {
		final Model<N> model = pContext.getMutableContext().getModel();
		final Iterable<N> elements = model.getChildElementsByName(input, null, name);
		// Keeps document order of matching children; an empty list means none matched.
		final List<String> result = new LinkedList<String>();
		for (final Iterator<N> it = elements.iterator(); it.hasNext(); ) {
			result.add(model.getStringValue((it.next())));
		}
		return (result);
	}
	
	public static<N> N addChildElement(final NodeFactory<N> factory, final MutableModel<N> mModel, final N root, final String tagName, final Object value, final boolean ignoreNull   ) {
		// Returns null when the value is skipped, so callers must not assume an element came back.
		if (ignoreNull == true && value == null) {
			return null;
		} else {
			final N element = factory.createElement("", tagName, "");
			mModel.appendChild(root, element);
			mModel.appendChild(element, factory.createText(value != null ? value.toString() : null));
			return element;
		}
	}
}
