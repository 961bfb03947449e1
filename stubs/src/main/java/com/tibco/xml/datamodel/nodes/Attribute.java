// Stand-in for the older XML data API's attribute node, backed by a JDK DOM attribute.
package com.tibco.xml.datamodel.nodes;

import org.w3c.dom.Node;

public class Attribute extends DomXiNode {

	Attribute(Node node) {
		super(node);
	}
}
