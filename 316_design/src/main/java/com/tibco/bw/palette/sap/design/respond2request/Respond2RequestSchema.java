/*
 * Loads the reply activity's XSD from a file path held in one shared instance, and resolves its
 * RfcRequest, RfcResponse and SAPSystemException element declarations by name. setSchemaPath must
 * be called before any element getter, because loading opens the file at that path.
 */
package com.tibco.bw.palette.sap.design.respond2request;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class Respond2RequestSchema extends BWExtensionActivitySchema {
	 
	private String schemaPath;
	
	private Respond2RequestSchema() {
	}

	public  static final Respond2RequestSchema INSTANCE = new Respond2RequestSchema();

	public void setSchemaPath(String schemaPath) {
		this.schemaPath = schemaPath;
	}
	
	public XSDElementDeclaration getOutputMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("RfcRequest");
	} 
	
	public XSDElementDeclaration getInputMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("RfcResponse");
	} 
	
	public XSDElementDeclaration getFaultMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("SAPSystemException");
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		InputStream fi = null;
		try {
			File file = new File(schemaPath);
			fi = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			// A missing file becomes an IllegalStateException that carries the path; a null path
			// instead fails in the File constructor with a NullPointerException.
			throw new IllegalStateException("Schema file not found: " + schemaPath, e);
		}
		return fi;
	}
}
