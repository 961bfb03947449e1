// Stand-in for the XML data library's mapping model: a node of an XSLT mapping read as a tree.
// Each XSLT instruction is a binding (element, value-of, for-each, if, choose, copy-of, ...); the
// expression of the instruction (select or test) is the binding's formula, and a literal element
// whose content is one xsl:value-of holds that expression as its own formula.
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class Binding implements Cloneable {

	static final String XSL = "http://www.w3.org/1999/XSL/Transform";

	BindingElementInfo info;
	MyExpandedName name;
	String formula;
	ArrayList<Binding> children = new ArrayList<>();
	Binding parent;
	/** The instruction's other attributes (such as a template's mode or a variable's name), as read. */
	Map<String, String> attributes = new java.util.LinkedHashMap<>();

	protected Binding(BindingElementInfo info, ExpandedName name, String formula) {
		this.info = info == null ? BindingElementInfo.EMPTY_INFO : info;
		this.name = name == null ? null : MyExpandedName.makeName(name.getNamespaceURI(), name.getLocalName());
		this.formula = formula;
	}

	/** The XSLT instruction's local name, or null for a literal element. */
	abstract String instruction();

	/** The instruction's attribute that holds the formula. */
	String formulaAttribute() {
		return "select";
	}

	public ExpandedName getName() {
		return name;
	}

	public MyExpandedName getEName() {
		return name;
	}

	public BindingElementInfo getElementInfo() {
		return info;
	}

	public boolean hasFormula() {
		return formula != null;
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

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public int getChildCount() {
		return children.size();
	}

	public Binding getChild(int index) {
		return children.get(index);
	}

	public ArrayList<Binding> getChildArray() {
		return children;
	}

	public java.util.List<Binding> getChildren() {
		return java.util.Collections.unmodifiableList(children);
	}

	public ArrayList<Binding> getChildArrayCopy() {
		return new ArrayList<>(children);
	}

	public void setChildArray(ArrayList<Binding> bindings) {
		removeAllChildren();
		bindings.forEach(this::addChild);
	}

	public int getIndexOfChild(Binding child) {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) == child) {
				return i;
			}
		}
		return -1;
	}

	public void addChild(Binding child) {
		addChildAt(children.size(), child);
	}

	public void addChildAt(int index, Binding child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		children.add(index, child);
	}

	public void removeChildAt(int index) {
		children.remove(index).parent = null;
	}

	public void removeAllChildren() {
		children.forEach(c -> c.parent = null);
		children.clear();
	}

	public boolean isAttributeBinding() {
		return false;
	}

	public boolean isValueOfBinding() {
		return false;
	}

	/** A copy of this binding alone, without parent or children. */
	@Override
	public Object clone() {
		try {
			Binding copy = (Binding) super.clone();
			copy.parent = null;
			copy.children = new ArrayList<>();
			copy.info = info.copy();
			copy.attributes = new java.util.LinkedHashMap<>(attributes);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A copy of this binding and everything below it, without parent. */
	public Binding cloneDeep() {
		Binding copy = (Binding) clone();
		children.forEach(c -> copy.addChild(c.cloneDeep()));
		return copy;
	}

	/** Writes the binding as XSLT under the given element; prefixes come from the declarations in scope. */
	void write(Document document, Element parentElement, Map<String, String> scope) {
		Element element = document.createElementNS(XSL, "xsl:" + instruction());
		if (formula != null && formulaAttribute() != null) {
			element.setAttribute(formulaAttribute(), formula);
		}
		attributes.forEach(element::setAttribute);
		writeAttributes(element);
		parentElement.appendChild(element);
		writeChildren(document, element, scope);
	}

	void writeAttributes(Element element) {
	}

	void writeChildren(Document document, Element element, Map<String, String> scope) {
		Map<String, String> inner = declare(element, scope);
		children.forEach(c -> c.write(document, element, inner));
	}

	Map<String, String> declare(Element element, Map<String, String> scope) {
		if (info.declarations.isEmpty()) {
			return scope;
		}
		Map<String, String> inner = new java.util.LinkedHashMap<>(scope);
		info.declarations.forEach((prefix, ns) -> {
			element.setAttributeNS("http://www.w3.org/2000/xmlns/", prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, ns);
			inner.put(prefix, ns);
		});
		return inner;
	}

	/** The instruction's kind and formula. */
	@Override
	public String toString() {
		return getClass().getSimpleName() + (name == null ? "" : " " + name) + (formula == null ? "" : " " + formula);
	}
}
