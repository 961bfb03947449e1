/*
 * Serves as a single shared schema source for the request-response activity, resolving its
 * RfcRequest, RfcResponse and SAPSystemException element declarations from a schema file whose
 * path callers set through setSchemaPath.
 */
package com.tibco.bw.palette.sap.design.invokerequestresponse;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

@SuppressWarnings("restriction")
public class InvokeRequestResponseSchema extends
		BWExtensionActivitySchema {

	private String schemaPath;

	/**
	 * One instance is shared by all callers, so setSchemaPath changes the path every later element
	 * lookup uses.
	 */
	public static final InvokeRequestResponseSchema INSTANCE = new InvokeRequestResponseSchema();

	private InvokeRequestResponseSchema() {
		
	}
	
	public void setSchemaPath(String schemaPath){
		this.schemaPath=schemaPath;
	}
	
	public XSDElementDeclaration getOutputMessageElement() {
		// Each getter calls loadSchema on the shared instance and resolves its element by local
		// name.
		return INSTANCE.loadSchema().resolveElementDeclaration("RfcRequest");
	}

	public XSDElementDeclaration getInputMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("RfcResponse");
	}

	public XSDElementDeclaration getFaultMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("SAPSystemException");
	}

	/**
	 * Throws an unchecked exception carrying the cause when the file does not exist. The caller
	 * receives the open stream.
	 */
	protected InputStream getSchemaAsInputStream() {
		FileInputStream fis=null;
		try {
			
			// A new stream is opened on every call, relative paths resolving against the working
			// directory.
			File schemaFile=new File(this.schemaPath);
			fis= new FileInputStream(schemaFile);
			
		} catch (FileNotFoundException e) {
			throw new IllegalStateException("Schema file not found: " + schemaPath, e);
		}
		return fis;
	}
}
