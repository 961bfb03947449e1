// Stand-in for the Eclipse BPEL validator (not on Maven Central): what a lookup gives for a name that nothing
// defines; it carries the kind and the name looked for, and is not resolved.
package org.eclipse.bpel.validator.model;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

public class UndefinedNode implements INode {

	private final QName nodeName;
	private final QName attribute;
	private final String value;

	public UndefinedNode(QName nodeName) {
		this(nodeName, null, null);
	}

	public UndefinedNode(QName nodeName, QName attribute, String value) {
		this.nodeName = nodeName;
		this.attribute = attribute;
		this.value = value;
	}

	@Override public QName nodeName() { return nodeName; }
	@Override public String getAttribute(QName name) { return name.equals(attribute) ? value : null; }
	@Override public INode getNode(QName name) { return null; }
	@Override public List<INode> children() { return Collections.emptyList(); }
	@Override public INode parentNode() { return null; }
	@Override public INode rootNode() { return null; }
	@Override public Object nodeValue() { return null; }
	@Override public Validator nodeValidator() { return null; }
	@Override public boolean isResolved() { return false; }
}
