/*
 * Supplies the activity's input and output elements by reading an XSD from the file path given at
 * construction and resolving element names built from the suffix.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class RequestResponseSchema extends BWExtensionActivitySchema {
	
	private String schemaPath = null;
	private String suffix = null;
	
	public RequestResponseSchema (String schemaPath, String suffix) {
		this.schemaPath = schemaPath;
		this.suffix = suffix;
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// Returns null when the file does not exist; the exception is only printed.
		FileInputStream in = null;
		try {
			File schemaFile = new File (schemaPath);
			in = new FileInputStream (schemaFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return in;
	}


	@Override
	public XSDElementDeclaration getInputElement() {
		// With suffix Order, input resolves RfcRequest_Order and output resolves
		// RfcResponse_Order.
		String elementname = "RfcRequest_" + suffix;
		return loadSchema().resolveElementDeclaration(elementname);
	}

	@Override
	public XSDElementDeclaration getOutputElement() {
		String elementname = "RfcResponse_" + suffix;
		return loadSchema().resolveElementDeclaration(elementname);
	}

}
