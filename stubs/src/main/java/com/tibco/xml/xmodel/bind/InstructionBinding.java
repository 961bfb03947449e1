// Stand-in for the XML data library's mapping model: any other XSLT instruction of a mapping
// (xsl:variable, xsl:text, xsl:sequence, ...), kept with its attributes and content as read.
package com.tibco.xml.xmodel.bind;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class InstructionBinding extends Binding {

	private final String instruction;
	String text;

	InstructionBinding(BindingElementInfo info, String instruction) {
		super(info, null, null);
		this.instruction = instruction;
	}

	@Override
	String instruction() {
		return instruction;
	}

	@Override
	String formulaAttribute() {
		return null;
	}

	@Override
	void write(Document document, Element parentElement, Map<String, String> scope) {
		super.write(document, parentElement, scope);
		if (text != null) {
			parentElement.getLastChild().appendChild(document.createTextNode(text));
		}
	}
}
