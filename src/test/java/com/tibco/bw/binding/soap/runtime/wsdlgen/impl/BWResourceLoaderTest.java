/*
 * Reads a schema from an in-memory stream while naming a file URI in a fresh temporary directory
 * where no Orders.xsd was ever written. A matching target namespace shows the content came from
 * the stream.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BWResourceLoaderTest {

	@Test
	void aSchemaIsReadFromTheStreamGivenAndNotFromItsUri(@TempDir Path dir) {
		String schema = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:orders\">"
				+ "<xsd:element name=\"id\" type=\"xsd:string\"/></xsd:schema>";

		XSDSchema read = BWResourceLoader.INSTANCE.readXSDSchema(new ByteArrayInputStream(schema.getBytes(StandardCharsets.UTF_8)),
				URI.createFileURI(dir.resolve("Orders.xsd").toString()));

		assertEquals("urn:orders", read.getTargetNamespace());
	}
}
