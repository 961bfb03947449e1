// Stand-in for the XML data library's mapping model: a whole mapping, an xsl:stylesheet (its
// parameters, templates and namespace declarations).
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.nodes.DomXiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.SimpleNamespaceImporter;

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

	/**
	 * The stylesheet as an XML document's element. The namespace importer of that element declares through to the
	 * stylesheet: a prefix added there is declared on it.
	 */
	public XiNode asXiNode() {
		XiNode node;
		try {
			node = new DefaultXiParser().parse(new InputSource(new StringReader(toString()))).getFirstChild();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		NamespaceImporter declarations = new SimpleNamespaceImporter(BindingNamespaceManipulationUtils.createNamespaceImporter(this)) {
			@Override
			public void declare(String prefix, String namespaceURI) {
				super.declare(prefix, namespaceURI);
				declareNamespace(prefix, namespaceURI);
			}
		};
		((DomXiNode) node).getDomNode().setUserData(NamespaceImporter.class.getName(), declarations, null);
		return node;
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
