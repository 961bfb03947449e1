/*
 * Resolves the XSD element that types the output of the AF assets hierarchy activity. It mirrors
 * the input lookup, using a separate bundled schema. Each element name is the matching input name
 * with an _output suffix, chosen by the same operation type and attribute flag.
 */
package com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class JdbcAfAssetsHierarchyOutput extends BWExtensionActivitySchema {

	/**
	 * A shared instance lets the static getOutputSchema call the inherited instance method
	 * loadSchema.
	 */
	protected static JdbcAfAssetsHierarchyOutput INSTANCE = new JdbcAfAssetsHierarchyOutput();
	protected static String SCHEMA_NAME = "/schema/JdbcAfAssetsHierarchyOutput.xsd";

	public JdbcAfAssetsHierarchyOutput() {
		super();

	}

	protected InputStream getSchemaAsInputStream() {
		return JdbcAfAssetsHierarchyOutput.class.getResourceAsStream(SCHEMA_NAME);
	}

	public static XSDElementDeclaration getOutputSchema(String optype, JDBCAFAssetsHierarchy model,
			Boolean isGetAttribute) {
		XSDElementDeclaration readActivityInputClass = null;
		XSDSchema xsdSchema = INSTANCE.loadSchema();
		// A schema that fails to load yields null, not an element.
		if (xsdSchema != null) {
			// Only the exact string searchElements reaches the flag check, where isGetAttribute is
			// unboxed and must not be null. Every other optype maps to
			// jdbcSearchAttributes_output.
			if (optype.equals("searchElements")) {
				if (isGetAttribute) {
					readActivityInputClass = xsdSchema
							.resolveElementDeclaration("jdbcSearchElementsWithAttributes_output");
				} else {
					readActivityInputClass = xsdSchema.resolveElementDeclaration("jdbcSearchElements_output");
				}
			} else {
				readActivityInputClass = xsdSchema.resolveElementDeclaration("jdbcSearchAttributes_output");
			}
		}
		return readActivityInputClass;
	}

}
