// Stand-in for the older XML data API's attribute helpers: an element's attribute by its local name.
package com.tibco.xml.datamodel.helpers;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;

public final class XiAttribute {

	private XiAttribute() {
	}

	/** The value of the node's attribute of that name (no namespace), or null (also for a null node). */
	public static String getStringValue(XiNode node, String name) {
		return node == null ? null : node.getAttributeStringValue(ExpandedName.makeName(name));
	}
}
