package com.tibco.bw.palette.cassandra.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Loads the Cassandra exception schema from the plugin classpath and resolves the activity's
 * input, output and fault element declarations from it by name.
 */
public class ActivityExceptionSchema extends BWExtensionActivitySchema {
	/**
	 * Shared instance behind the static accessors; each accessor calls loadSchema on it.
	 */
	private static ActivityExceptionSchema INSTANCE = new ActivityExceptionSchema();

	private final static String SCHEMA_FILE_PATH = "/schema/CassandraExceptionSchema.xsd";

	private final static String INPUT_TYPE_ELEMENT_NAME = "QueryActivityInput";

	private final static String OUTPUT_TYPE_ELEMENT_NAME = "QueryActivityOutput";

	/**
	 * Names used by the no-argument getFaultElements; a name the schema does not declare is
	 * skipped, not reported.
	 */
	private final static String[] CASSANDRA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "CassandraPluginException" };

	public ActivityExceptionSchema() {

	}

	public static XSDElementDeclaration getInputType() {
		// Load the schema that defines the activity types
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();

		XSDElementDeclaration activityInputType = null;

		if (activitySignatureSchema != null) {
			activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		}
		// Return the input XSDElementDeclaration, or null if the schema could not be loaded
		return activityInputType;
	}

	public static XSDElementDeclaration getOutputType() {
		// Load the schema that defines the activity types
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();

		XSDElementDeclaration activityOutputType = null;

		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		// Return the output XSDElementDeclaration, or null if the schema could not be loaded
		return activityOutputType;
	}

	/**
	 * @return the resolvable default fault element declarations
	 */
	public static List<XSDElementDeclaration> getFaultElements() {
		// Initialize
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		// Load the schema that defines the fault types
		XSDSchema faultSchema = INSTANCE.loadSchema();

		if (faultSchema != null) {

			XSDElementDeclaration faultTypesElement;
			// Unresolved names are dropped, so the list can be shorter than the name array. It is
			// empty, never null, when the schema fails to load.
			for (String faultElementName : CASSANDRA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				// Resolve the FaultType element declaration
				faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null){
					faultTypeElements.add(faultTypesElement);
				}
			}
			// Return the activityFaultTypes XSDElementDeclaration
			return faultTypeElements;
		}
		return faultTypeElements;
	}

	/**
	 * Same as above but for caller-supplied names. A null array throws NullPointerException when
	 * the loop starts.
	 */
	public static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		// Initialize
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		// Load the schema that defines the fault types
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();

		if (fileExceptionsSchema != null) {

			XSDElementDeclaration faultTypesElement;
			for (String faultElementName : faultNames) {
				// Resolve the FaultType element declaration
				faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null)
				{
					faultTypeElements.add(faultTypesElement);
				}
			}
			// Return the activityFaultTypes XSDElementDeclaration
			return faultTypeElements;
		}
		return faultTypeElements;
	}

	/**
	 * Provides the CassandraExceptionSchema.xsd file as an InputStream
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute, so it resolves from the classpath root rather
		// than this class's package.
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
}
