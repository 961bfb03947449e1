/*
 * Resolves the output element of the tag definition activity. A shared instance loads a bundled
 * output schema, and the operation picks the create or modify element named with an _output
 * suffix.
 */
package com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class JdbcTagDefinitionOutput extends BWExtensionActivitySchema {

	/**
	 * The static getOutputSchema calls the inherited loadSchema through this instance.
	 */
	protected static JdbcTagDefinitionOutput INSTANCE = new JdbcTagDefinitionOutput();
	protected static String SCHEMA_NAME = "/schema/JdbcTagDefinitionOutput.xsd";

	public JdbcTagDefinitionOutput() {
		super();

	}

	protected InputStream getSchemaAsInputStream() {
		return JdbcTagDefinitionOutput.class.getResourceAsStream(SCHEMA_NAME);
	}

	public static XSDElementDeclaration getOutputSchema(String optype, JDBCTagDefinition model) {
		XSDElementDeclaration readActivityInputClass = null;
		XSDSchema xsdSchema = INSTANCE.loadSchema();
		// If the schema cannot be loaded, null is returned.
		if (xsdSchema != null) {
			// Only the exact string create selects the create output. Every other operation
			// selects the modify output.
			if (optype.equals("create")) {
				readActivityInputClass = xsdSchema.resolveElementDeclaration("createJDBCTagDefinition_output");
			} else {
				readActivityInputClass = xsdSchema.resolveElementDeclaration("modifyJDBCTagDefinition_output");
			}
		}
		return readActivityInputClass;
	}

}
