// Stand-in for the XML data library's mapping model: an xsl:template of a mapping (its name, and
// the pattern it matches, "/" by default).
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TemplateBinding extends Binding {

	private String templateName;

	private final String match;

	TemplateBinding(BindingElementInfo info, String templateName, String match) {
		super(info, null);
		this.templateName = templateName;
		this.match = match;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	@Override
	public ExpandedName getName() {
		return xslName("template");
	}

	@Override
	Binding copy() {
		return new TemplateBinding(getElementInfo(), templateName, match);
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "template");
		if (templateName != null) {
			e.setAttribute("name", templateName);
		}
		if (match != null) {
			e.setAttribute("match", match);
		}
		return e;
	}
}
