// Stand-in for the XML data library's mapping model: an xsl:variable of the mapping, whose formula is its select.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SetVariableBinding extends Binding {

	private final String variableName;

	public SetVariableBinding(BindingElementInfo info, String variableName) {
		super(info, null);
		this.variableName = variableName;
	}

	public String getVariableName() {
		return variableName;
	}

	@Override
	public ExpandedName getName() {
		return xslName("variable");
	}

	@Override
	Binding copy() {
		SetVariableBinding copy = new SetVariableBinding(getElementInfo(), variableName);
		copy.setFormula(getFormula());
		return copy;
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "variable");
		e.setAttribute("name", variableName);
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
