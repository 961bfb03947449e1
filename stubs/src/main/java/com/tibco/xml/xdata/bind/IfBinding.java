// Stand-in for the XML data library's mapping model: an xsl:if, whose formula is its test.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IfBinding extends Binding {

	public IfBinding(BindingElementInfo info) {
		super(info, null);
	}

	public IfBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("if");
	}

	@Override
	Binding copy() {
		return new IfBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "if");
		if (getFormula() != null) {
			e.setAttribute("test", getFormula());
		}
		return e;
	}
}
