// Stand-in for the XML data library's mapping model: an xsl:choose.
package com.tibco.xml.xmodel.bind;

public class ChooseBinding extends Binding {

	public ChooseBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "choose";
	}

	@Override
	String formulaAttribute() {
		return null;
	}
}
