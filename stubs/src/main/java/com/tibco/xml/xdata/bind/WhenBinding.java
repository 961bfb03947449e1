// Stand-in for the XML data library's mapping model: an xsl:when of a choice, whose formula is its test.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WhenBinding extends Binding {

	public WhenBinding(BindingElementInfo info) {
		super(info, null);
	}

	public WhenBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("when");
	}

	@Override
	Binding copy() {
		return new WhenBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "when");
		if (getFormula() != null) {
			e.setAttribute("test", getFormula());
		}
		return e;
	}
}
