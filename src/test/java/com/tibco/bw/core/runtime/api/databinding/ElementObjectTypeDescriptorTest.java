/*
 * Loads a WSDL with a one-way operation and checks that the operation's descriptors, looked up by
 * operation name, have one input entry and an empty output list.
 */
package com.tibco.bw.core.runtime.api.databinding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.Test;

class ElementObjectTypeDescriptorTest {

	@Test
	void aOneWayOperationHasInputDescriptorsAndNoOutputOnes() throws Exception {
		// The operation declares an input message with one part and no output element, which makes
		// it one-way.
		String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:orders'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema' name='Orders' targetNamespace='urn:orders'>"
				+ "<wsdl:message name='OrderNote'><wsdl:part name='note' type='xsd:string'/></wsdl:message>"
				+ "<wsdl:portType name='Orders'><wsdl:operation name='notify'><wsdl:input message='tns:OrderNote'/>"
				+ "</wsdl:operation></wsdl:portType></wsdl:definitions>";
		// The resource is loaded from the in-memory string; its URI only names it.
		Resource r = new WSDLResourceFactoryImpl().createResource(URI.createURI("orders.wsdl"));
		r.load(new ByteArrayInputStream(wsdl.getBytes(StandardCharsets.UTF_8)), Collections.emptyMap());
		PortType portType = ((Definition) r.getContents().get(0)).getEPortTypes().get(0);

		// The map is keyed by operation name, so "notify" selects the operation's descriptors.
		Map<String, ElementObjectTypeDescriptor.OperationTypeDescriptors> descriptors = ElementObjectTypeDescriptor
				.createOperationTypeDescriptors(portType);
		// One input descriptor for the message's single part.
		assertEquals(1, descriptors.get("notify").getInputElementObjectTypeDescriptors().size());
		// No output gives an empty list rather than null, since isEmpty is called on it.
		assertTrue(descriptors.get("notify").getOutputElementObjectTypeDescriptors().isEmpty());
	}
}
