/*
 * Reads and writes simple child elements of a genxdm node. Readers collect the string values of
 * child elements with a given local name, then take the first or fall back to a default and parse
 * it; the writer appends a child element with a text node.
 */
package com.tibco.bw.palette.smpp.runtime.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.XMLConstants;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public abstract class XmlHelper {

	/**
	 * Falls back to defaultValue's string, so it must not be null; Byte.valueOf throws
	 * NumberFormatException for text that is not an integer or lies outside -128..127, for example
	 * "200".
	 */
	public static <N> Byte byteValueByName(final N nodeCtxt, final ProcessingContext<N> pcontext, final String name, final Byte defaultValue) {
		return Byte.valueOf(stringValueByName(nodeCtxt, pcontext, name, defaultValue.toString()));
	}
	
	/**
	 * Boolean.valueOf gives true only for "true" in any case; any other text, such as "yes" or
	 * "1", gives false.
	 */
	public static <N> Boolean booleanValueByName(final N nodeCtxt, final ProcessingContext<N> pcontext, final String name, final Boolean defaultValue) {
		return Boolean.valueOf(stringValueByName(nodeCtxt, pcontext, name, defaultValue.toString()));
	}
	
	/**
	 * Only the first match counts; later children with the same name are ignored.
	 */
	public static <N> String stringValueByName( final N context, final ProcessingContext<N> pcontext, final String name, final String defaultValue ) {
		final List<String> values = stringListByName(context, pcontext, name );
		if (values.isEmpty()) {
			return defaultValue;
		}
		return values.get(0);				
	}
	
	public static <N> List<String> stringListByName( final N context, final ProcessingContext<N> pcontext, final String name ) {
		final Model<N> model = pcontext.getMutableContext().getModel();
		// The null namespace argument is passed straight to getChildElementsByName.
		final Iterator<N> iterator = model.getChildElementsByName( context, null, name ).iterator();
		// Returns an empty list, never null, when no child matches.
		final List<String> result = new LinkedList<String>();
		while (iterator.hasNext()) {
			result.add( model.getStringValue( iterator.next() ) );
		}
		return result;
	}
	
	/**
	 * With noAddWhenNull false a null value still adds the element, with a text node built from
	 * null.
	 */
	public static <N> N addChildElement( final NodeFactory<N> factory, final MutableModel<N> model, final N parent, final String name, final Object value, final boolean noAddWhenNull ) {
		if (noAddWhenNull && null == value) {
			return null;
		}
		// The element gets no namespace and the default prefix, so only the local name identifies
		// it.
		final N child = factory.createElement(XMLConstants.NULL_NS_URI, name,XMLConstants.DEFAULT_NS_PREFIX);
		model.appendChild(parent, child);
		model.appendChild(child, factory.createText(value != null ? value.toString() : null));
		return child;
	}

}
