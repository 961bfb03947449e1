package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * Validates one XML document against one XSD. The schema location handed to validateXML becomes
 * the schema's system id, so the schema's relative imports and includes resolve beside it.
 */
public class BWLXSchemaValidation {
	private final StreamSource xsdSource;
	private final InputStream xmlStream;

	public BWLXSchemaValidation(StreamSource xsdSource, InputStream xmlStream) {
		this.xsdSource = xsdSource;
		this.xmlStream = xmlStream;
	}

	public BWLXSchemaValidation(InputStream xsdStream, InputStream xmlStream) {
		this(new StreamSource(xsdStream), xmlStream);
	}

	/** Validates against the configured module schema, found at xsdURL. */
	public void validateXML(URL xsdURL) throws SAXException, IOException {
		validate(xsdURL == null ? null : xsdURL.toExternalForm());
	}

	/** Validates against the schema file named in the input. */
	public void validateXML(String xsdPath) throws SAXException, IOException {
		validate(xsdPath == null ? null : new File(xsdPath).toURI().toString());
	}

	private void validate(String systemId) throws SAXException, IOException {
		if (systemId != null)
			xsdSource.setSystemId(systemId);
		try {
			Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsdSource);
			Validator validator = schema.newValidator();
			validator.validate(new StreamSource(xmlStream));
		} finally {
			if (xsdSource.getInputStream() != null)
				xsdSource.getInputStream().close();
		}
	}
}
