// Stand-in for the older SOAP plug-in's helpers over an activity's configuration: the text of a child by its local name.
package com.tibco.spin.schema;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public final class XiDataHelper {

	private XiDataHelper() {
	}

	/** The text of the node's child of that name, or null. */
	public static String getString(XiNode node, String name) {
		return node == null ? null : XiChild.getString(node, ExpandedName.makeName(name), null);
	}

	/** The number that the node's child of that name holds; 0 when it has none. */
	public static int getInt(XiNode node, String name) {
		String value = getString(node, name);
		return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
	}
}
