// Stand-in for the XML data library's mapping model: the root of an XSLT mapping (the
// xsl:stylesheet), whose children are its params and templates and whose element info holds the
// stylesheet's namespace declarations.
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads XSLT text with a namespace-aware DOM parser into a tree of bindings and writes it back:
 * literal elements become element bindings with their attributes as quoted constants, known XSL
 * instructions take their formula from select, test or match, and others keep their attributes and
 * text as read. Non-blank text becomes a quoted value-of, and an element or attribute whose only
 * child is a value-of takes that formula instead. toString rebuilds a DOM from the root's children
 * and serializes it without XML declaration; writing the root as a child throws. A root outside
 * the XSL namespace, or unreadable text, gives IllegalArgumentException.
 */
public class StylesheetBinding extends Binding {

	String version = "2.0";

	public StylesheetBinding(BindingElementInfo info) {
		super(info == BindingElementInfo.EMPTY_INFO || info == null ? new BindingElementInfo() : info, null, null);
	}

	@Override
	String instruction() {
		return "stylesheet";
	}

	@Override
	String formulaAttribute() {
		return null;
	}

	@Override
	void write(Document document, Element parentElement, Map<String, String> scope) {
		throw new UnsupportedOperationException("a stylesheet is the root of its mapping");
	}

	/** Reads an XSLT mapping into its tree of bindings. */
	public static StylesheetBinding parse(String xslt) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xslt))).getDocumentElement();
			if (!XSL.equals(root.getNamespaceURI())) {
				throw new IllegalArgumentException("not an XSLT stylesheet: " + root.getNodeName());
			}
			StylesheetBinding stylesheet = new StylesheetBinding(info(root));
			if (root.hasAttribute("version")) {
				stylesheet.version = root.getAttribute("version");
			}
			readChildren(root, stylesheet);
			return stylesheet;
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read the mapping: " + e.getMessage(), e);
		}
	}

	private static BindingElementInfo info(Element element) {
		BindingElementInfo info = null;
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			if ("http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI())) {
				if (info == null) {
					info = new BindingElementInfo();
				}
				info.addNamespaceDeclaration(attribute.getPrefix() == null ? "" : attribute.getLocalName(), attribute.getValue());
			}
		}
		return info == null ? BindingElementInfo.EMPTY_INFO : info;
	}

	private static void readChildren(Element element, Binding parent) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				parent.addChild(read((Element) node));
			} else if (node.getNodeType() == Node.TEXT_NODE && !node.getNodeValue().trim().isEmpty()) {
				if (parent instanceof InstructionBinding) {
					((InstructionBinding) parent).text = node.getNodeValue();
				} else {
					parent.addChild(new ValueOfBinding(BindingElementInfo.EMPTY_INFO, "'" + node.getNodeValue() + "'", null));
				}
			}
		}
		// A literal element whose whole content is one value-of holds its expression itself.
		if (parent instanceof ElementBinding && parent.children.size() == 1 && parent.children.get(0) instanceof ValueOfBinding
				&& parent.children.get(0).attributes.isEmpty()) {
			parent.formula = parent.children.get(0).formula;
			parent.removeAllChildren();
		}
	}

	private static Binding read(Element element) {
		BindingElementInfo info = info(element);
		Binding binding;
		if (!XSL.equals(element.getNamespaceURI())) {
			binding = new ElementBinding(info, MyExpandedName.makeName(element.getNamespaceURI(), element.getLocalName()), null);
			NamedNodeMap attributes = element.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attribute = (Attr) attributes.item(i);
				if (!"http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI())) {
					binding.addChild(new AttributeBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(
							attribute.getNamespaceURI(), attribute.getLocalName()), "'" + attribute.getValue() + "'"));
				}
			}
			readChildren(element, binding);
			return binding;
		}
		String formulaAttribute = "select";
		switch (element.getLocalName()) {
		case "template": binding = new TemplateBinding(info, null); formulaAttribute = "match"; break;
		case "if": binding = new IfBinding(info, null); formulaAttribute = "test"; break;
		case "when": binding = new WhenBinding(info, null); formulaAttribute = "test"; break;
		case "choose": binding = new ChooseBinding(info, null); break;
		case "otherwise": binding = new OtherwiseBinding(info, null); break;
		case "for-each": binding = new ForEachBinding(info, null); break;
		case "for-each-group": binding = new ForEachGroupBinding(info, null); break;
		case "copy-of": binding = new CopyOfBinding(info, null); break;
		case "value-of": binding = new ValueOfBinding(info, null, null); break;
		case "param": binding = new ParamBinding(info, element.getAttribute("name"), null); break;
		case "attribute":
			binding = new AttributeBinding(info, MyExpandedName.makeName(element.getAttribute("namespace"), element.getAttribute("name")), null);
			readChildren(element, binding);
			if (binding.children.size() == 1 && binding.children.get(0) instanceof ValueOfBinding) {
				binding.formula = binding.children.get(0).formula;
				binding.removeAllChildren();
			}
			return binding;
		default: binding = new InstructionBinding(info, element.getLocalName()); formulaAttribute = null;
		}
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			if ("http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI())
					|| binding instanceof ParamBinding && attribute.getName().equals("name")) {
				continue;
			}
			if (attribute.getName().equals(formulaAttribute)) {
				binding.formula = attribute.getValue();
			} else {
				binding.attributes.put(attribute.getName(), attribute.getValue());
			}
		}
		readChildren(element, binding);
		return binding;
	}

	/** The mapping as XSLT text. */
	@Override
	public String toString() {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElementNS(XSL, "xsl:stylesheet");
			root.setAttribute("version", version);
			document.appendChild(root);
			Map<String, String> scope = new LinkedHashMap<>();
			scope.put("xsl", XSL);
			writeChildren(document, root, scope);
			StringWriter out = new StringWriter();
			javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException("cannot write the mapping", e);
		}
	}
}
