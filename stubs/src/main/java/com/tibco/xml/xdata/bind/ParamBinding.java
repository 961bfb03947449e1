// Stand-in for the XML data library's mapping model: an xsl:param of the mapping (a process variable or activity output that it reads).
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ParamBinding extends Binding {

	private final String paramName;

	public ParamBinding(BindingElementInfo info, String paramName) {
		super(info, null);
		this.paramName = paramName;
	}

	public String getParamName() {
		return paramName;
	}

	@Override
	public ExpandedName getName() {
		return xslName("param");
	}

	@Override
	Binding copy() {
		ParamBinding copy = new ParamBinding(getElementInfo(), paramName);
		copy.setFormula(getFormula());
		return copy;
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "param");
		e.setAttribute("name", paramName);
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
