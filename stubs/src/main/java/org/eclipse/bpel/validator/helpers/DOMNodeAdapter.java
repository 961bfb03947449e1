// Stand-in for the Eclipse BPEL validator (not on Maven Central): a DOM element seen as a validator node; the
// adapter is kept in the element's user data under KEY, so one element has one node.
package org.eclipse.bpel.validator.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.Validator;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMNodeAdapter implements INode {

	public static final String KEY = "validator.node";

	private final Element element;
	private List<Validator> validators = Collections.emptyList();

	public DOMNodeAdapter(Element element) {
		this.element = element;
	}

	/** The node of an element: the one it holds, or a new one that it then holds. */
	public static INode adapt(Element element) {
		if (element == null) {
			return null;
		}
		Object node = element.getUserData(KEY);
		if (node instanceof INode) {
			return (INode) node;
		}
		DOMNodeAdapter adapter = new DOMNodeAdapter(element);
		element.setUserData(KEY, adapter, null);
		return adapter;
	}

	public void setValidators(List<Validator> validators) {
		this.validators = validators;
	}

	@Override
	public QName nodeName() {
		String ns = element.getNamespaceURI();
		return new QName(ns == null ? "" : ns, element.getLocalName() != null ? element.getLocalName() : element.getNodeName());
	}

	@Override
	public String getAttribute(QName name) {
		String ns = name.getNamespaceURI();
		if (ns == null || ns.isEmpty()) {
			return element.hasAttribute(name.getLocalPart()) ? element.getAttribute(name.getLocalPart()) : null;
		}
		return element.hasAttributeNS(ns, name.getLocalPart()) ? element.getAttributeNS(ns, name.getLocalPart()) : null;
	}

	@Override
	public INode getNode(QName name) {
		for (INode child : children()) {
			if (child.nodeName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	@Override
	public List<INode> children() {
		List<INode> children = new ArrayList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				children.add(adapt((Element) n));
			}
		}
		return children;
	}

	@Override
	public INode parentNode() {
		Node parent = element.getParentNode();
		return parent instanceof Element ? adapt((Element) parent) : null;
	}

	@Override
	public INode rootNode() {
		return adapt(element.getOwnerDocument().getDocumentElement());
	}

	@Override
	public Object nodeValue() {
		return element;
	}

	@Override
	public Validator nodeValidator() {
		return validators.isEmpty() ? null : validators.get(validators.size() - 1);
	}

	@Override
	public boolean isResolved() {
		return true;
	}
}
