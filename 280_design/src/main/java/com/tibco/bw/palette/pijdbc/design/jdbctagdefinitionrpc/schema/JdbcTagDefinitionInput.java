/*
 * Resolves the input element of the tag definition activity from a bundled schema. A shared
 * instance loads the schema, and the operation chooses between the create and modify element
 * declarations.
 */
package com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class JdbcTagDefinitionInput extends BWExtensionActivitySchema {

	/**
	 * The static getInputSchema uses this instance to reach the inherited loadSchema.
	 */
	protected static JdbcTagDefinitionInput INSTANCE = new JdbcTagDefinitionInput();
	protected static String SCHEMA_NAME = "/schema/JdbcTagDefinitionInput.xsd";

	public JdbcTagDefinitionInput() {
		super();
	}

	protected InputStream getSchemaAsInputStream() {
		return JdbcTagDefinitionInput.class.getResourceAsStream(SCHEMA_NAME);
	}

	public static XSDElementDeclaration getInputSchema(String optype, JDBCTagDefinition model) {
		XSDElementDeclaration readActivityInputClass = null;
		XSDSchema xsdSchema = INSTANCE.loadSchema();
		// If the schema cannot be loaded, null is returned.
		if (xsdSchema != null) {
			// Only the exact, case-sensitive string create picks the create element. Any other
			// value, including modify, picks modifyJDBCTagDefinition.
			if (optype.equals("create")) {
				readActivityInputClass = xsdSchema.resolveElementDeclaration("createJDBCTagDefinition");
			} else {
				readActivityInputClass = xsdSchema.resolveElementDeclaration("modifyJDBCTagDefinition");
			}

		}
		return readActivityInputClass;
	}

}
