// Stand-in for the XML data library's mapping model: the xsl:otherwise of a choice.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OtherwiseBinding extends Binding {

	public OtherwiseBinding(BindingElementInfo info) {
		super(info, null);
	}

	OtherwiseBinding(BindingElementInfo info, String formula) {
		super(info, formula);
	}

	@Override
	public ExpandedName getName() {
		return xslName("otherwise");
	}

	@Override
	Binding copy() {
		return new OtherwiseBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "otherwise");
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
