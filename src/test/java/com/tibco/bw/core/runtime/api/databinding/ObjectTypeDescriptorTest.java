/*
 * Loads a WSDL fixture from the classpath and asks a String descriptor whether it matches the
 * first part of three named messages: one of a built-in simple type, one of a type derived from
 * xsd:string, and one element of a complex type.
 */
package com.tibco.bw.core.runtime.api.databinding;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.Test;

/** A descriptor matches the message parts whose schema type, in the WSDL's embedded schemas, is a simple one. */
class ObjectTypeDescriptorTest {

	@Test
	void partsOfSimpleTypesMatchAndElementsOfComplexTypesDoNot() throws Exception {
		Resource r = new WSDLResourceFactoryImpl().createResource(URI.createURI("orders.wsdl"));
		r.load(getClass().getResourceAsStream("/com/tibco/bw/wsdl/extensions/orders.wsdl"), Collections.emptyMap());
		Definition d = (Definition) r.getContents().get(0);
		// The descriptor is built for String, the Java type the two simple parts are expected to
		// map to.
		ObjectTypeDescriptor<String> strings = new ObjectTypeDescriptor<>(String.class);
		assertTrue(strings.matches(part(d, "OrderRequest")), "an element of a built-in simple type");
		assertTrue(strings.matches(part(d, "OrderRef")), "a type derived from xsd:string");
		assertFalse(strings.matches(part(d, "AuditNote")), "an element of a complex type");
	}

	/**
	 * Finds the message by local name and returns its first part; a missing message throws
	 * AssertionError with that name, so a fixture change fails clearly.
	 */
	static Part part(Definition d, String message) {
		for (Message m : d.getEMessages()) {
			if (m.getQName().getLocalPart().equals(message)) {
				return m.getEParts().get(0);
			}
		}
		throw new AssertionError(message);
	}
}
