// Stand-in for the XML data library's mapping model: an xsl:template, its formula the match pattern.
package com.tibco.xml.xmodel.bind;

public class TemplateBinding extends Binding {

	public TemplateBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "template";
	}

	@Override
	String formulaAttribute() {
		return "match";
	}
}
