// Stand-in for the older XML data API's node: only what the project calls (see nodes.DomXiNode).
package com.tibco.xml.datamodel;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValue;

import java.util.Iterator;

public interface XiNode {

	ExpandedName getName();

	String getStringValue();

	XmlAtomicValue getAtomicValue();

	XiNode getFirstChild();

	Iterator<XiNode> getChildren();

	XiNode appendChild(XiNode child);

	/** The value of an element's attribute of that name, or null. */
	String getAttributeStringValue(ExpandedName name);
}
