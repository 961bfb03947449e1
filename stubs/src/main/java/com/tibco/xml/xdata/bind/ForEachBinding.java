// Stand-in for the XML data library's mapping model: an xsl:for-each, whose formula is its select.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ForEachBinding extends Binding {

	public ForEachBinding(BindingElementInfo info) {
		super(info, null);
	}

	public ForEachBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("for-each");
	}

	@Override
	Binding copy() {
		return new ForEachBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "for-each");
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
