// Stand-in for the XML data library's mapping model: an xsl:when of a choose, its formula the test.
package com.tibco.xml.xmodel.bind;

public class WhenBinding extends Binding {

	public WhenBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "when";
	}

	@Override
	String formulaAttribute() {
		return "test";
	}
}
