package com.tibco.bw.palette.adbplugin.design.datarequester;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Schema for the Request Reply variant of the activity, read from a classpath resource.
 */
public class DataRequesterRRSchema extends BWExtensionActivitySchema {

	protected static final String SCHEMA_FILE_PATH = "/schema/DataRequesterRR.xsd";

	protected static final String INPUT_ELEMENT_NAME = "ActivityInput";
	
	protected static final String OUTPUT_ELEMENT_NAME = "ActivityOutput";
	
	/** The singleton instance. */
	public final static DataRequesterRRSchema INSTANCE = new DataRequesterRRSchema();
	
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * Get the activity input element declaration.
	 *
	 * @return the input element declaration.
	 */
	public XSDElementDeclaration getInputType() {
		// Loads through INSTANCE whatever the receiver. Names are resolved in the schema's target
		// namespace, and a missing name yields an unresolved declaration rather than null.
		final XSDSchema schema = INSTANCE.loadSchema();
		return schema.resolveElementDeclaration(INPUT_ELEMENT_NAME);
	}
	
	/**
	 * Get the activity output element declaration.
	 *
	 * @return the output element declaration.
	 */
	public XSDElementDeclaration getOutputType() {
		final XSDSchema schema = INSTANCE.loadSchema();
		return schema.resolveElementDeclaration(OUTPUT_ELEMENT_NAME);
	}

}
