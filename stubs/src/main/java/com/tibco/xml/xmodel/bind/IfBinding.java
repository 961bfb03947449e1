// Stand-in for the XML data library's mapping model: an xsl:if, its formula the test.
package com.tibco.xml.xmodel.bind;

public class IfBinding extends Binding {

	public IfBinding(BindingElementInfo info) {
		this(info, null);
	}

	public IfBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "if";
	}

	@Override
	String formulaAttribute() {
		return "test";
	}
}
