// Stand-in for the XML data library's mapping model: an xsl:choose: its whens and otherwise.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ChooseBinding extends Binding {

	public ChooseBinding(BindingElementInfo info) {
		super(info, null);
	}

	ChooseBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("choose");
	}

	@Override
	Binding copy() {
		return new ChooseBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "choose");
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
