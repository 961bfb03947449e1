/*
 * Carries a header's name and parameters taken from a HeaderElement, plus a static helper that
 * trims a contained element's local name to a plain name.
 */
package com.tibco.bw.sharedresource.salesforce.design;

import java.util.List;

import javax.xml.namespace.QName;

public class HeaderParse {

	private List<Parameter> containedElements;
	private QName headerQName;

	/**
	 * Shares the element's list instance rather than copying it, so later changes to that list
	 * show up here too.
	 */
	public HeaderParse(HeaderElement headerElement) {
		containedElements = headerElement.getContainedElements();
		headerQName = headerElement.getQName();
	}

	/**
	 * Takes the text after the last '>', else the text before the first '['. For example, "a>b[0]"
	 * gives "b[0]" because the bracket step is skipped, "Id[0]" gives "Id", and "Name" stays
	 * unchanged.
	 */
	public static String parseHeaderContainedName(QName containedQName) {
		String oName = containedQName.getLocalPart();
		if (oName.lastIndexOf(">") != -1) {
			return oName.substring(oName.lastIndexOf(">") + 1);
		}
		if (oName.indexOf("[") != -1) {
			return oName.substring(0, oName.indexOf("["));
		}

		return oName;
	}

	public List<Parameter> getContainedElements() {
		return containedElements;
	}

	public QName getHeaderQName() {
		return headerQName;
	}
}
