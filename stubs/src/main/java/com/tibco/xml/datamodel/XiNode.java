// Stand-in for the older XML data API's node: only what the project calls (see nodes.DomXiNode).
package com.tibco.xml.datamodel;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValue;
import com.tibco.xml.schema.SmType;

import java.util.Iterator;

public interface XiNode {

	ExpandedName getName();

	String getStringValue();

	XmlAtomicValue getAtomicValue();

	XiNode getFirstChild();

	Iterator<XiNode> getChildren();

	XiNode getLastChild();

	/** Replaces the node's content with the text. */
	void setStringValue(String value);

	/** A deep copy of the node, in no parent. */
	XiNode copy();

	XiNode appendChild(XiNode child);

	/** Appends a new child element of that name holding the text (none for null); returns it. */
	XiNode appendElement(ExpandedName name, String text);

	/** Marks the node with its schema type (the data model's typed value). */
	void setType(SmType type);

	SmType getType();

	/** The value of an element's attribute of that name, or null. */
	String getAttributeStringValue(ExpandedName name);
}
