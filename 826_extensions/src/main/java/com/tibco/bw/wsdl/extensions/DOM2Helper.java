package com.tibco.bw.wsdl.extensions;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers of the WSDL extensions.
 */
public final class DOM2Helper {

	private DOM2Helper() {
	}

	/**
	 * The text that the element holds directly (its text and CDATA children, joined), or null when it holds none.
	 */
	public static String getTextContent(Element element) {
		StringBuilder text = null;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				if (text == null) {
					text = new StringBuilder();
				}
				text.append(n.getNodeValue());
			}
		}
		return text == null ? null : text.toString();
	}
}
