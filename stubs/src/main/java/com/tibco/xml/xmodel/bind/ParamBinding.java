// Stand-in for the XML data library's mapping model: an xsl:param of the stylesheet (a process
// variable that the mapping reads), named by its name; its formula the default selection.
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.schema.MyExpandedName;

import org.w3c.dom.Element;

public class ParamBinding extends Binding {

	public ParamBinding(BindingElementInfo info, String name, String formula) {
		super(info, MyExpandedName.makeName(name), formula);
	}

	@Override
	String instruction() {
		return "param";
	}

	@Override
	void writeAttributes(Element element) {
		element.setAttribute("name", name.getLocalName());
	}

	/** The parameter's name. */
	public String getParamName() {
		return name.getLocalName();
	}
}
