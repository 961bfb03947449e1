// Stand-in for the older XML engine's SOAP block that holds an element of the data model.
package com.tibco.xml.soap.impl.data;

import com.tibco.xml.datamodel.XiNode;

public class XinXmlElement {

	private final XiNode element;

	public XinXmlElement(XiNode element) {
		this.element = element;
	}

	public XiNode getElement() {
		return element;
	}
}
