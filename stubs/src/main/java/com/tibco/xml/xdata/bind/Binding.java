// Stand-in for the XML data library's mapping model: one node of a mapping (an XSLT stylesheet read
// into a tree), its children and its formula (the XPath of a select or test), written back as XSLT.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class Binding {

	static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

	private BindingElementInfo elementInfo;

	private final List<Binding> children = new ArrayList<Binding>();

	private Binding parent;

	private String formula;

	protected Binding(BindingElementInfo elementInfo, String formula) {
		this.elementInfo = elementInfo == null ? BindingElementInfo.EMPTY_INFO : elementInfo;
		this.formula = formula;
	}

	/** The element's name: a literal result element's own, else the XSLT instruction's. */
	public abstract ExpandedName getName();

	/** The same kind of node with the same values, without children. */
	abstract Binding copy();

	/** Appends this node (its XSLT) to the parent DOM node, and returns it so that children follow. */
	abstract Node write(Document doc, Node parent);

	public BindingElementInfo getElementInfo() {
		return elementInfo;
	}

	/** Declares the prefix on this element, beside its other declarations. */
	void declareNamespace(String prefix, String namespace) {
		elementInfo = elementInfo.with(prefix, namespace);
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public Binding getParent() {
		return parent;
	}

	public Binding[] getChildren() {
		return children.toArray(new Binding[0]);
	}

	public Binding getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public Iterator<Binding> getChildIterator() {
		return Arrays.asList(getChildren()).iterator();
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/** The child's place among the children, or -1. */
	public int getIndexOfChild(Binding child) {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) == child) {
				return i;
			}
		}
		return -1;
	}

	public void addChild(Binding child) {
		addChild(children.size(), child);
	}

	public void addChild(int index, Binding child) {
		child.parent = this;
		children.add(index, child);
	}

	public void removeChild(int index) {
		children.remove(index).parent = null;
	}

	public void removeAllChildren() {
		for (Binding c : children) {
			c.parent = null;
		}
		children.clear();
	}

	public void setChildAt(int index, Binding child) {
		children.set(index, child).parent = null;
		child.parent = this;
	}

	/** A copy of this node and of all below it, with no parent. */
	public Binding cloneDeep() {
		Binding clone = copy();
		for (Binding c : children) {
			clone.addChild(c.cloneDeep());
		}
		return clone;
	}

	void writeTree(Document doc, Node parent) {
		Node node = write(doc, parent);
		for (Binding c : children) {
			c.writeTree(doc, node);
		}
	}

	Element xsl(Document doc, Node parent, String localName) {
		Element e = doc.createElementNS(XSL_NS, "xsl:" + localName);
		parent.appendChild(e);
		writeDeclarations(e);
		return e;
	}

	/** The element's own namespace declarations that its parent does not have in scope, as xmlns attributes. */
	void writeDeclarations(Element e) {
		Node parent = e.getParentNode();
		for (BindingElementInfo.NamespaceDeclaration d : elementInfo.getNamespaceDeclarations()) {
			if (parent instanceof Element
					&& d.getNamespace().equals(parent.lookupNamespaceURI(d.getPrefix().isEmpty() ? null : d.getPrefix()))) {
				continue;
			}
			e.setAttributeNS("http://www.w3.org/2000/xmlns/", d.getPrefix().isEmpty() ? "xmlns" : "xmlns:" + d.getPrefix(),
					d.getNamespace());
		}
	}

	static ExpandedName xslName(String localName) {
		return ExpandedName.makeName(XSL_NS, localName);
	}

	/** This node and all below it as XSLT text. */
	@Override
	public String toString() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			writeTree(doc, doc);
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(w));
			return w.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
