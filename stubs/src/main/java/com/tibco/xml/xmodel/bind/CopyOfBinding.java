// Stand-in for the XML data library's mapping model: an xsl:copy-of, its formula the selection.
package com.tibco.xml.xmodel.bind;

public class CopyOfBinding extends Binding {

	public CopyOfBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	public CopyOfBinding(BindingElementInfo info, String formula, Object version) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "copy-of";
	}
}
