/*
 * Singleton that loads the bundled SAP XSD from the classpath and resolves the acknowledgment
 * activity's input element statusList and output element IDocAckOutput.
 */
package com.tibco.bw.palette.sap.design.idocacknowledgment;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class IDocAcknowledgmentSchema extends	BWExtensionActivitySchema {
	private static final String schemaPath = "/schema/SAPSchema.xsd";

	public static final IDocAcknowledgmentSchema INSTANCE = new IDocAcknowledgmentSchema();
	
	/**
	 * Both getters resolve against the schema loaded by INSTANCE, so every instance returns the
	 * same declarations.
	 */
	public XSDElementDeclaration getIDocAcknowledgmentElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("statusList");
	}

	public XSDElementDeclaration getOutputElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("IDocAckOutput");
	}


	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}
}
