// Stand-in for the Eclipse BPEL validator (not on Maven Central): one element of the document under validation.
package org.eclipse.bpel.validator.model;

import java.util.List;

import javax.xml.namespace.QName;

public interface INode {

	QName nodeName();

	/** The attribute's value, or null when the element does not have it. */
	String getAttribute(QName name);

	/** The first child of that name, or null. */
	INode getNode(QName name);

	List<INode> children();

	INode parentNode();

	INode rootNode();

	/** The DOM element behind this node. */
	Object nodeValue();

	/** The validator that checks this node (the last one created for it), or null before the node is validated. */
	Validator nodeValidator();

	/** False for a reference that names nothing. */
	boolean isResolved();
}
