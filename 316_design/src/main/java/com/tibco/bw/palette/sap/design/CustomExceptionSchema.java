/*
 * Resolves a custom SAP exception element from an XSD file on disk, so an activity's own schema
 * can add a fault type. The single shared instance holds the file path as mutable state.
 * setSchemaPath must run before getFaultMessageElement, and each lookup uses whichever path was
 * set last.
 */
package com.tibco.bw.palette.sap.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CustomExceptionSchema extends BWExtensionActivitySchema {

	private String schemaPath;
	public static final CustomExceptionSchema INSTANCE = new CustomExceptionSchema();
	
	private CustomExceptionSchema() {
		
	}
	
	public void setSchemaPath(String schemaPath) {
		this.schemaPath = schemaPath;
	}
	
	public XSDElementDeclaration getFaultMessageElement() { 
		XSDSchema schema = INSTANCE.loadSchema();
		return schema != null ? schema.resolveElementDeclaration("SAPSystemException") : null;
	}

	protected InputStream getSchemaAsInputStream() {
		FileInputStream schemaInputStream = null;
		try {
			// If the file does not exist, the stack trace is printed and null is returned in place
			// of a stream.
			File schemaFile = new File(schemaPath);
			schemaInputStream = new FileInputStream(schemaFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return schemaInputStream;
	}

}
