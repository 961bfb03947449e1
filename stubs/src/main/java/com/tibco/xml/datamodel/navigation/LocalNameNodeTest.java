// Stand-in for the older XML data API's node tests: a node whose local name is the given one.
package com.tibco.xml.datamodel.navigation;

import com.tibco.xml.datamodel.XiNode;

public class LocalNameNodeTest {

	private final String localName;

	public LocalNameNodeTest(String localName) {
		this.localName = localName;
	}

	public boolean matches(XiNode node) {
		return node.getName() != null && localName.equals(node.getName().getLocalName());
	}
}
