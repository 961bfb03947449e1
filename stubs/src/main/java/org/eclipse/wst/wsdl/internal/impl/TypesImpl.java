// Stand-in for the Eclipse WSDL model (not on Maven Central): the types section. Each embedded schema is read into
// the XSD model from a copy of its element, in a document of its own, that declares the namespace prefixes in scope
// (the definition's).
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TypesImpl extends ExtensibleElementImpl implements Types {

	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

	private final List<XSDSchema> schemas = new ArrayList<>();

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getTypes();
	}

	/** The schemas read from the document's types, then those of the schema elements added to them. */
	@Override
	public List<XSDSchema> getSchemas() {
		List<XSDSchema> all = new ArrayList<>(schemas);
		for (Object element : getEExtensibilityElements()) {
			if (element instanceof XSDSchemaExtensibilityElement && ((XSDSchemaExtensibilityElement) element).getSchema() != null) {
				all.add(((XSDSchemaExtensibilityElement) element).getSchema());
			}
		}
		return all;
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (!XSD_NS.equals(child.getNamespaceURI())) {
			super.handleUnreconciledElement(child);
		} else if ("schema".equals(child.getLocalName())) {
			Document document;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				document = factory.newDocumentBuilder().newDocument();
			} catch (ParserConfigurationException e) {
				throw new IllegalStateException(e);
			}
			Element copy = (Element) document.importNode(child, true);
			document.appendChild(copy);
			for (Node n = child.getParentNode(); n instanceof Element; n = n.getParentNode()) {
				NamedNodeMap attributes = n.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					Attr a = (Attr) attributes.item(i);
					if (XMLNS_NS.equals(a.getNamespaceURI()) && !copy.hasAttributeNS(XMLNS_NS, a.getLocalName())) {
						copy.setAttributeNS(XMLNS_NS, a.getName(), a.getValue());
					}
				}
			}
			schemas.add(XSDSchemaImpl.createSchema(copy));
		}
	}
}
