// Stand-in for the XML data library's mapping model: a whole mapping, an xsl:stylesheet (its
// parameters, templates and namespace declarations).
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StylesheetBinding extends Binding {

	private final String version;

	public StylesheetBinding(BindingElementInfo info) {
		this(info, "1.0");
	}

	StylesheetBinding(BindingElementInfo info, String version) {
		super(info, null);
		this.version = version;
	}

	@Override
	public ExpandedName getName() {
		return xslName("stylesheet");
	}

	/** The stylesheet as an XML document's element. */
	public XiNode asXiNode() {
		try {
			return new DefaultXiParser().parse(new InputSource(new StringReader(toString()))).getFirstChild();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	Binding copy() {
		return new StylesheetBinding(getElementInfo(), version);
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "stylesheet");
		e.setAttribute("version", version);
		return e;
	}
}
