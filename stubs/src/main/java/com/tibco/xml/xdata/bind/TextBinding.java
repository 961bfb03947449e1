// Stand-in for the XML data library's mapping model: literal text that the mapping makes, its
// formula being the text.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TextBinding extends Binding {

	TextBinding(BindingElementInfo info, String text) {
		super(info, text);
	}

	@Override
	public ExpandedName getName() {
		return xslName("text");
	}

	@Override
	Binding copy() {
		return new TextBinding(getElementInfo(), getFormula());
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "text");
		e.setTextContent(getFormula());
		return e;
	}
}
