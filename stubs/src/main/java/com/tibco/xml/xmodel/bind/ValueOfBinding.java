// Stand-in for the XML data library's mapping model: an xsl:value-of, its formula the selection.
package com.tibco.xml.xmodel.bind;

public class ValueOfBinding extends Binding {

	public ValueOfBinding(BindingElementInfo info) {
		this(info, null, null);
	}

	public ValueOfBinding(BindingElementInfo info, String formula, Object version) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "value-of";
	}

	@Override
	public boolean isValueOfBinding() {
		return true;
	}
}
