package com.tibco.bw.palette.pdf.design.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SchemaPrintService {

	/**
	 * Prints the schema's XML on standard output, for a look at what a template gave.
	 */
	public static void printSchema(XSDSchema schema) {
		if (schema.getElement() == null) {
			schema.updateElement();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XSDResourceImpl.serialize(out, schema.getElement());
		System.out.println(new String(out.toByteArray(), StandardCharsets.UTF_8));
	}
}
