/*
 * Parses, with a namespace-aware parser, an inline schema whose own tns prefix is bound to its
 * target namespace. It converts the schema with the task against a WSDL definition that binds the
 * same prefix to the same namespace, and checks that the result still uses the XML Schema
 * namespace as its schema-for-schema.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class DOMNodeToSchemaItemConverterTaskTest {

	@Test
	void anInlineSchemaThatDeclaresItsTargetNamespacePrefixStaysAnXmlSchema() throws Exception {
		// Registers EMF's XSD resource factory for the xsd extension in the global registry. The
		// registration stays in place for any later test in the same JVM.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		Definition wsdl = WSDLFactory.newInstance().newDefinition();
		wsdl.addNamespace("tns", "urn:orders");
		DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the element's xsd and tns prefixes would not be bound to
		// their namespaces.
		parser.setNamespaceAware(true);
		Element schema = parser.newDocumentBuilder().parse(new ByteArrayInputStream(("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:tns=\"urn:orders\" targetNamespace=\"urn:orders\"><xsd:element name=\"id\" type=\"xsd:string\"/></xsd:schema>")
				.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

		// call() runs the task on the test thread; the file URL is the location handed to it.
		SchemaItem item = new DOMNodeToSchemaItemConverterTask(schema, "urn:orders", new URL("file:/orders/Orders.wsdl"), 0, wsdl).call();

		assertEquals("http://www.w3.org/2001/XMLSchema", item.getXSDSchema().getSchemaForSchemaNamespace());
	}
}
