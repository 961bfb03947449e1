/*
 * Holds a header's qualified name and its list of contained parameters with no checks; HeaderParse
 * copies both references out of it in its constructor.
 */
package com.tibco.bw.sharedresource.salesforce.design;

import java.util.List;

import javax.xml.namespace.QName;

public class HeaderElement {
	private List<Parameter> containedElements;
	private QName headerQName;

	public List<Parameter> getContainedElements() {
		return containedElements;
	}

	public QName getQName() {
		return headerQName;
	}

	public void setContainedElements(List<Parameter> containedElements) {
		this.containedElements = containedElements;
	}

	public void setHeaderQName(QName headerQName) {
		this.headerQName = headerQName;
	}

}
