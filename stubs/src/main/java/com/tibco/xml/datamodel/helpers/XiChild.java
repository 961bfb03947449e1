// Stand-in for the older XML data API's child helpers: children found by expanded name.
package com.tibco.xml.datamodel.helpers;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class XiChild {

	private XiChild() {
	}

	/** The first child element of that name, or null (also for a null node). */
	public static XiNode getChild(XiNode node, ExpandedName name) {
		Iterator<XiNode> it = getIterator(node, name);
		return it.hasNext() ? it.next() : null;
	}

	/** The child elements of that name, in document order. */
	public static Iterator<XiNode> getIterator(XiNode node, ExpandedName name) {
		List<XiNode> found = new ArrayList<XiNode>();
		if (node != null) {
			for (Iterator<XiNode> it = node.getChildren(); it.hasNext();) {
				XiNode c = it.next();
				if (name.equals(c.getName())) {
					found.add(c);
				}
			}
		}
		return found.iterator();
	}

	/** The number of child elements, whatever their name. */
	public static int getChildCount(XiNode node) {
		int count = 0;
		for (Iterator<XiNode> it = getIterator(node); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	/** The number of child elements of that name. */
	public static int getChildCount(XiNode node, ExpandedName name) {
		int count = 0;
		for (Iterator<XiNode> it = getIterator(node, name); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	/** The first child element of that name that follows the child given, or null. */
	public static XiNode getChildAfter(XiNode node, XiNode after, ExpandedName name) {
		boolean passed = false;
		for (Iterator<XiNode> it = getIterator(node); it.hasNext();) {
			XiNode c = it.next();
			if (passed && name.equals(c.getName())) {
				return c;
			}
			// Nodes are wrapped anew on each visit: the same child is the same DOM node.
			passed = passed || c.equals(after) || (c instanceof com.tibco.xml.datamodel.nodes.DomXiNode && after instanceof com.tibco.xml.datamodel.nodes.DomXiNode
					&& ((com.tibco.xml.datamodel.nodes.DomXiNode) c).getDomNode() == ((com.tibco.xml.datamodel.nodes.DomXiNode) after).getDomNode());
		}
		return null;
	}

	/** The child elements, whatever their name, in document order. */
	public static Iterator<XiNode> getIterator(XiNode node) {
		List<XiNode> found = new ArrayList<XiNode>();
		if (node != null) {
			for (Iterator<XiNode> it = node.getChildren(); it.hasNext();) {
				XiNode c = it.next();
				if (c.getNodeKind() == com.tibco.xml.data.primitive.XmlNodeKind.ELEMENT) {
					found.add(c);
				}
			}
		}
		return found.iterator();
	}

	/** The text of the first child element of that name, or null when there is none. */
	public static String getString(XiNode node, ExpandedName name) {
		XiNode c = getChild(node, name);
		return c == null ? null : c.getStringValue();
	}

	/** The text of the first child element of that name, or the default when there is none. */
	public static String getString(XiNode node, ExpandedName name, String defaultValue) {
		String s = getString(node, name);
		return s == null ? defaultValue : s;
	}

	/** The child's text as a boolean; an absent child or another text cannot be one. */
	public static boolean getBoolean(XiNode node, ExpandedName name) throws XmlAtomicValueCastException {
		XiNode c = getChild(node, name);
		if (c == null) {
			throw new XmlAtomicValueCastException("no " + name + " to read as a boolean");
		}
		return c.getAtomicValue().castAsBoolean();
	}

	/** The child's text as a boolean, or the default when it is absent or not a boolean. */
	public static boolean getBoolean(XiNode node, ExpandedName name, boolean defaultValue) {
		try {
			return getBoolean(node, name);
		} catch (XmlAtomicValueCastException e) {
			return defaultValue;
		}
	}

	/** The child's text as a long; an absent child or another text cannot be one. */
	public static long getLong(XiNode node, ExpandedName name) throws XmlAtomicValueCastException {
		String s = getString(node, name);
		try {
			return Long.parseLong(s == null ? "" : s.trim());
		} catch (NumberFormatException e) {
			throw new XmlAtomicValueCastException("not a long: " + s);
		}
	}

	/** The child's text as an int; not an int (or absent) is refused. */
	public static int getInt(XiNode node, ExpandedName name) throws XmlAtomicValueCastException {
		String s = getString(node, name);
		try {
			return Integer.parseInt(s == null ? "" : s.trim());
		} catch (NumberFormatException e) {
			throw new XmlAtomicValueCastException("not an int: " + s);
		}
	}

	/** The child's text as an int, or the default when it is absent or not an int. */
	public static int getInt(XiNode node, ExpandedName name, int defaultValue) {
		String s = getString(node, name);
		try {
			return s == null ? defaultValue : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The bytes of the child's base64 text, or null when there is no child. */
	public static byte[] getBytes(XiNode node, ExpandedName name) {
		String s = getString(node, name);
		return s == null ? null : java.util.Base64.getMimeDecoder().decode(s.trim());
	}

	/** Appends a child element holding the text. */
	public static XiNode appendString(XiNode node, ExpandedName name, String value) {
		return node.appendElement(name, value);
	}

	public static XiNode appendInt(XiNode node, ExpandedName name, int value) {
		return node.appendElement(name, String.valueOf(value));
	}

	/** Appends a child element holding the bytes as base64 text. */
	public static XiNode appendBytes(XiNode node, ExpandedName name, byte[] value) {
		return node.appendElement(name, java.util.Base64.getEncoder().encodeToString(value));
	}

	/** Sets the text of the first child of that name, appending the child when there is none. */
	public static void setString(XiNode node, ExpandedName name, String value) {
		XiNode c = getChild(node, name);
		if (c == null) {
			appendString(node, name, value);
		} else {
			c.setStringValue(value);
		}
	}

	/** Sets the text of the first child of that name (as setString). */
	public static void setChildValue(XiNode node, ExpandedName name, String value) {
		setString(node, name, value);
	}

	/** The first child node, or null. */
	public static XiNode getFirstChild(XiNode node) {
		return node == null ? null : node.getFirstChild();
	}
}
