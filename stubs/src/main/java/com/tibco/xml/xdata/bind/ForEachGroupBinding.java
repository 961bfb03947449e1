// Stand-in for the XML data library's mapping model: an xsl:for-each-group, whose formula is its select.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ForEachGroupBinding extends Binding {

	public ForEachGroupBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("for-each-group");
	}

	@Override
	Binding copy() {
		return new ForEachGroupBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "for-each-group");
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
