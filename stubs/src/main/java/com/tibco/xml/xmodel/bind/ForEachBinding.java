// Stand-in for the XML data library's mapping model: an xsl:for-each, its formula the selection.
package com.tibco.xml.xmodel.bind;

public class ForEachBinding extends Binding {

	public ForEachBinding(BindingElementInfo info) {
		this(info, null);
	}

	public ForEachBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "for-each";
	}
}
