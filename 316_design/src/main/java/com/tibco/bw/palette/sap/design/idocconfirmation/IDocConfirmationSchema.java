/*
 * Singleton with a private constructor that loads the bundled SAP XSD and resolves the IDoc
 * confirmation output element IDocConfirmationStatusList.
 */
package com.tibco.bw.palette.sap.design.idocconfirmation;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class IDocConfirmationSchema extends	BWExtensionActivitySchema {
	private static final String defaultSchemaPath = "/schema/SAPSchema.xsd";
	private String schemaPath = null;

	public static final IDocConfirmationSchema INSTANCE = new IDocConfirmationSchema();

	public void setSchemaPath(String schemaPath) {
		this.schemaPath = schemaPath;
	}

	/**
	 * Reads the classpath resource at defaultSchemaPath; getResourceAsStream returns null when
	 * that resource is absent.
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(defaultSchemaPath);
	}

	private IDocConfirmationSchema() {
	}

	/**
	 * Resolves through INSTANCE's loaded schema, so the result is the same from any caller.
	 */
	public XSDElementDeclaration getOutputMessageElement() {
		return IDocConfirmationSchema.INSTANCE.loadSchema()
				.resolveElementDeclaration("IDocConfirmationStatusList");

	}
}
