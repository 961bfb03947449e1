/*
 * Resolves an element declaration from either the bundled PInvokeOutput.xsd or a caller-supplied
 * XSD stream. getInputSchema stores the operation type and stream on the shared singleton before
 * loading. getSchemaAsInputStream then picks the bundled file for setTagValues and
 * getValueHistory, and the stored stream otherwise.
 */
package com.tibco.bw.palette.pijdbc.design.invokepiapi.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class PInvokeOutput extends BWExtensionActivitySchema {

	protected static PInvokeOutput INSTANCE = new PInvokeOutput();

	protected InputStream stream;

	/**
	 * Static, so a call with a null op keeps the previous call's value.
	 */
	private static String operationType;

	protected static String SCHEMA_NAME = "/schema/PInvokeOutput.xsd";

	@Override
	protected InputStream getSchemaAsInputStream() {
		// Expects operationType to have been set by an earlier getInputSchema call with a non-null
		// op.
		if(operationType.equals("setTagValues")||operationType.equals("getValueHistory"))
		{
			return PInvokeOutput.class.getResourceAsStream(
					SCHEMA_NAME);
		}
		return stream;
	}
		
	/**
	 * Returns custom schema type.
	 * 
	 * @param xsdStream
	 *            takes stream
	 * @param parentClassName
	 *            takes element name
	 * @param op
	 *            operation of the activity
	 * 
	 * @return the resolved element declaration
	 */
	public static XSDElementDeclaration getInputSchema(InputStream xsdStream,
			String parentClassName, DynamicOperation op) {
		if (op != null) {
			operationType = op.getOperationtype().getLiteral();
		}
		// Set before loadSchema so getSchemaAsInputStream can return it.
		INSTANCE.stream = xsdStream;
		XSDElementDeclaration readActivityInputClass = null;
		XSDSchema filePluginSchema = INSTANCE.loadSchema();
		if (null != filePluginSchema) {
			readActivityInputClass = filePluginSchema
					.resolveElementDeclaration(parentClassName);
		}
		return readActivityInputClass;

	}

}
