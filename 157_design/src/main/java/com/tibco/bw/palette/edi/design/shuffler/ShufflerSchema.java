package com.tibco.bw.palette.edi.design.shuffler;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Loads the Shuffler XSD from the classpath and resolves the input, output and fault elements by
 * their element names.
 */
public class ShufflerSchema extends BWExtensionActivitySchema {
	/**
	 * One shared instance backs every static getter, and each getter calls loadSchema on it.
	 */
	private static ShufflerSchema INSTANCE = new ShufflerSchema();

	/**
	 * The leading slash makes Class.getResourceAsStream look from the classpath root instead of
	 * this class's package.
	 */
	private static final String SCHEMA_FILE_PATH = "/schema/shufflerSchema.xsd";

	/* The input type element name  */
	private static final String INPUT_TYPE_ELEMENT_NAME = "shufflerInput";

	/* The output type element name */
	private static final String OUTPUT_TYPE_ELEMENT_NAME = "shufflerOutput";

	/* The Shuffler fault type element names. */
	private static final String[] EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {
			"shufflerFault" };

	/* Get the input type element declaration. 
	 * @return The input type element declaration. 
	 */
	public static XSDElementDeclaration getInputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType = null;
		// If loadSchema gives null, the input type is returned as null instead of throwing.
		if (activitySignatureSchema != null) {
			activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		}
		return activityInputType;
	}

	/* Get the output type element declaration. 
	 * @return The output type element declaration. 
	 */
	public static XSDElementDeclaration getOutputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema
					.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		return activityOutputType;
	}

	/* Get the fault types declarations. */
	public static List<XSDElementDeclaration> getFaultElements() {
		final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema faultSchema = INSTANCE.loadSchema();
		// Names the schema does not declare are skipped, so the list can be empty but is never
		// null.
		if (faultSchema != null) {
			for (String faultElementName : EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration faultTypesElement = faultSchema
						.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}

	/* Get the schema as an input stream. ({@inheritDoc}) */
	@Override
	protected InputStream getSchemaAsInputStream() {
		// Class.getResourceAsStream returns null when the file is not on the classpath.
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

}
