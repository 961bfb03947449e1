// Stand-in for the XML data library's mapping reader: an XSLT stylesheet's text read into the
// mapping model.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public final class ReadFromXSLT {

	private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

	private ReadFromXSLT() {
	}

	/**
	 * The mapping of the stylesheet.
	 *
	 * @throws IllegalArgumentException when the text is not an XSLT stylesheet
	 */
	public static StylesheetBinding read(String xslt) {
		Element root;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			root = f.newDocumentBuilder().parse(new InputSource(new StringReader(xslt))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("not an XML document: " + e.getMessage(), e);
		}
		if (!Binding.XSL_NS.equals(root.getNamespaceURI())
				|| !("stylesheet".equals(root.getLocalName()) || "transform".equals(root.getLocalName()))) {
			throw new IllegalArgumentException("not an XSLT stylesheet: " + root.getNodeName());
		}
		StylesheetBinding stylesheet = new StylesheetBinding(info(root), root.getAttribute("version"));
		readChildren(root, stylesheet);
		return stylesheet;
	}

	private static void readChildren(Element element, Binding binding) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element) n;
				Binding child = read(e);
				binding.addChild(child);
				if (!(child instanceof TextBinding)) {
					readChildren(e, child);
				}
			} else if (n.getNodeType() == Node.COMMENT_NODE) {
				binding.addChild(new CommentBinding(n.getNodeValue()));
			} else if ((n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
					&& !n.getNodeValue().trim().isEmpty()) {
				binding.addChild(new TextBinding(BindingElementInfo.EMPTY_INFO, n.getNodeValue()));
			}
		}
	}

	private static Binding read(Element e) {
		BindingElementInfo info = info(e);
		if (Binding.XSL_NS.equals(e.getNamespaceURI())) {
			switch (e.getLocalName()) {
			case "param":
				return withFormula(new ParamBinding(info, e.getAttribute("name")), e, "select");
			case "variable":
				return withFormula(new SetVariableBinding(info, e.getAttribute("name")), e, "select");
			case "template":
				return new TemplateBinding(info, attribute(e, "name"), attribute(e, "match"));
			case "value-of":
				return new ValueOfBinding(info, attribute(e, "select"));
			case "copy-of":
				return new CopyOfBinding(info, attribute(e, "select"));
			case "if":
				return new IfBinding(info, attribute(e, "test"));
			case "for-each":
				return new ForEachBinding(info, attribute(e, "select"));
			case "for-each-group":
				return new ForEachGroupBinding(info, attribute(e, "select"));
			case "choose":
				return new ChooseBinding(info);
			case "when":
				return new WhenBinding(info, attribute(e, "test"));
			case "otherwise":
				return new OtherwiseBinding(info);
			case "attribute":
				return withFormula(new AttributeBinding(info, ExpandedName.makeName(e.getAttribute("namespace"),
						e.getAttribute("name"))), e, "select");
			case "text":
				return new TextBinding(info, e.getTextContent());
			default:
				break;
			}
		}
		ElementBinding element = new ElementBinding(info, ExpandedName.makeName(e.getNamespaceURI(), e.getLocalName()));
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr a = (Attr) attributes.item(i);
			if (!XMLNS_NS.equals(a.getNamespaceURI())) {
				element.literalAttributes.put(a.getName(), new String[] { a.getNamespaceURI(), a.getValue() });
			}
		}
		return element;
	}

	private static Binding withFormula(Binding binding, Element e, String attribute) {
		binding.setFormula(attribute(e, attribute));
		return binding;
	}

	private static String attribute(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	/** The element's own namespace declarations; none, the empty information. */
	private static BindingElementInfo info(Element e) {
		List<BindingElementInfo.NamespaceDeclaration> declarations = new ArrayList<BindingElementInfo.NamespaceDeclaration>();
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr a = (Attr) attributes.item(i);
			if (XMLNS_NS.equals(a.getNamespaceURI())) {
				declarations.add(new BindingElementInfo.NamespaceDeclaration("xmlns".equals(a.getName()) ? "" : a.getLocalName(),
						a.getValue()));
			}
		}
		return declarations.isEmpty() ? BindingElementInfo.EMPTY_INFO : new BindingElementInfo(declarations);
	}
}
