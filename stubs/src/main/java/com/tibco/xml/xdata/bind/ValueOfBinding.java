// Stand-in for the XML data library's mapping model: an xsl:value-of, whose formula is its select.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ValueOfBinding extends Binding {

	public ValueOfBinding(BindingElementInfo info) {
		super(info, null);
	}

	public ValueOfBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("value-of");
	}

	@Override
	Binding copy() {
		return new ValueOfBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "value-of");
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
