// Stand-in for the XML data library's mapping model: the xsl:otherwise of a choose.
package com.tibco.xml.xmodel.bind;

public class OtherwiseBinding extends Binding {

	public OtherwiseBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "otherwise";
	}

	@Override
	String formulaAttribute() {
		return null;
	}
}
