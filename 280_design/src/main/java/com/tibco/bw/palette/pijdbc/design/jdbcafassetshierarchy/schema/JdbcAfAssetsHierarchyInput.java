/*
 * Resolves the XSD element that types the input of the AF assets hierarchy activity. One shared
 * instance loads the bundled input schema through getSchemaAsInputStream. getInputSchema then
 * picks one of three element names from the operation type and the attribute flag.
 */
package com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class JdbcAfAssetsHierarchyInput extends BWExtensionActivitySchema {

	/**
	 * The static lookup below works through this instance because loadSchema is an instance method
	 * of the base class.
	 */
	protected static JdbcAfAssetsHierarchyInput INSTANCE = new JdbcAfAssetsHierarchyInput();
	protected static String SCHEMA_NAME = "/schema/JdbcAfAssetsHierarchyInput.xsd";

	public JdbcAfAssetsHierarchyInput() {
		super();
	}

	/**
	 * The leading slash resolves the path from the classpath root, not relative to this package.
	 */
	protected InputStream getSchemaAsInputStream() {
		return JdbcAfAssetsHierarchyInput.class.getResourceAsStream(SCHEMA_NAME);
	}

	public static XSDElementDeclaration getInputSchema(String optype, JDBCAFAssetsHierarchy model,
			Boolean isGetAttribute) {
		XSDElementDeclaration readActivityInputClass = null;
		XSDSchema xsdSchema = INSTANCE.loadSchema();
		// If the schema cannot be loaded, the method returns null.
		if (xsdSchema != null) {
			// optype must not be null. Any value other than searchElements selects
			// jdbcSearchAttributes. isGetAttribute is unboxed only on this branch, so it must not
			// be null here.
			if (optype.equals("searchElements")) {
				if (isGetAttribute) {
					readActivityInputClass = xsdSchema.resolveElementDeclaration("jdbcSearchElementsWithAttributes");
				} else {
					readActivityInputClass = xsdSchema.resolveElementDeclaration("jdbcSearchElements");
				}
			} else {
				readActivityInputClass = xsdSchema.resolveElementDeclaration("jdbcSearchAttributes");
			}

		}
		return readActivityInputClass;
	}

}
