package com.tibco.bw.palette.pijdbc.design.invokepiapi.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Input schema of the Invoke PI API activity, loaded from the bundled PInvokeInput.xsd.
 */
public class PInvokeInput extends BWExtensionActivitySchema {
	/**
	 * Singleton instance of the schema class.
	 */
	protected static PInvokeInput INSTANCE = new PInvokeInput();
	/**
	 * Name of the schema.
	 */
	protected static String SCHEMA_NAME = "/schema/PInvokeInput.xsd";

	@Override
	protected InputStream getSchemaAsInputStream() {
		// Both schema classes are in one package, so either class finds the bundled file.
		return PInvokeOutput.class.getResourceAsStream(
				SCHEMA_NAME);
	}

	/**
	 * Returns InputSchema type of the model class.
	 * 
	 * @param optype
	 *            operation type
	 * @param model
	 *            activity model
	 * 
	 * @return the resolved element declaration
	 */
	public static XSDElementDeclaration getInputSchema(final OperationType optype, JDBCQuery model) {
		XSDElementDeclaration readActivityInputClass = null;
		XSDSchema filePluginSchema = INSTANCE.loadSchema();
		if (null != filePluginSchema) {
			String optypeName = optype.getLiteral();
			// With wildcards on, "X" resolves "X_wildcards". getArcvalue, setTagValues and
			// getValueHistory have no wildcard variant.
			if (model.isWildcards() && !optypeName.equals("getArcvalue")&&!optypeName.equals("setTagValues")&&!optypeName.equals("getValueHistory"))
			{
				optypeName += "_wildcards";
			}
			readActivityInputClass = filePluginSchema
					.resolveElementDeclaration(optypeName);
		}
		return readActivityInputClass;
	}
}
