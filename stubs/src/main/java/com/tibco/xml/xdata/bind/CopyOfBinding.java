// Stand-in for the XML data library's mapping model: an xsl:copy-of, whose formula is its select.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CopyOfBinding extends Binding {

	public CopyOfBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("copy-of");
	}

	@Override
	Binding copy() {
		return new CopyOfBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "copy-of");
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
