// Stand-in for the XML data library's mapping model: an xsl:for-each-group, its formula the selection.
package com.tibco.xml.xmodel.bind;

public class ForEachGroupBinding extends Binding {

	public ForEachGroupBinding(BindingElementInfo info, String formula) {
		super(info, null, formula);
	}

	@Override
	String instruction() {
		return "for-each-group";
	}
}
