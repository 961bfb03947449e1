package com.tibco.bw.migration.mapper.model;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.tibco.xml.mappermodel.emfapi.VariableBindingKind;

/**
 * Splits an input mapping whose target is a message with several parts into one stylesheet a part: each keeps,
 * in its root template, only the result elements named after its part (or its part's element).
 */
public class XslMapperModelWrapper {

	private static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

	private String xslt;

	private EObject input;

	public void setInput(List<String> variableNames, List<? extends EObject> sourceTerms, VariableBindingKind kind,
			EObject input, String xslt, ResourceSet resourceSet) {
		this.input = input;
		this.xslt = xslt;
	}

	/** The stylesheet as the run time reads it, once an input was set; null before that. */
	public String getXsltUsingPartVarsWithIndent() {
		return input == null ? null : xslt;
	}

	/** One stylesheet a part of the input message, in the message's order; none when the input is no message. */
	public String[] getXsltForEachPart() throws Exception {
		if (xslt == null || !(input instanceof Message)) {
			return new String[0];
		}
		List<String> parts = new ArrayList<>();
		for (Part part : ((Message) input).getEParts()) {
			Document document = parse();
			Element template = rootTemplate(document.getDocumentElement());
			if (template == null) {
				return new String[0];
			}
			String elementName = part.getElementDeclaration() == null ? null : part.getElementDeclaration().getName();
			for (Node child = template.getFirstChild(); child != null;) {
				Node next = child.getNextSibling();
				if (child instanceof Element && !XSL_NS.equals(child.getNamespaceURI())) {
					String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
					if (!name.equals(part.getName()) && !name.equals(elementName)) {
						template.removeChild(child);
					}
				}
				child = next;
			}
			parts.add(serialize(document));
		}
		return parts.toArray(new String[0]);
	}

	private Document parse() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xslt)));
	}

	private static Element rootTemplate(Element stylesheet) {
		for (Node child = stylesheet.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && XSL_NS.equals(child.getNamespaceURI())
					&& "template".equals(child.getLocalName()) && "/".equals(((Element) child).getAttribute("match"))) {
				return (Element) child;
			}
		}
		return null;
	}

	private static String serialize(Document document) throws Exception {
		StringWriter out = new StringWriter();
		javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.transform(new DOMSource(document), new StreamResult(out));
		return out.toString();
	}
}
