package com.tibco.bw.palette.oebs.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Supplies the fault element declarations that the activities declare, read from the bundled
 * Oracle EBS exceptions XSD.
 */
public class OEBSExceptionsSchema extends BWExtensionActivitySchema {

	/**
	 * The leading slash makes getResourceAsStream resolve from the classpath root instead of this
	 * class's package.
	 */
	private static String SCHEMA_FILE_PATH = "/schema/OracleEBSExceptions.xsd"; //$NON-NLS-1$

	private static OEBSExceptionsSchema INSTANCE=new OEBSExceptionsSchema();

	private static final String[] BASEAPI_FAULT_TYPE_ELEMENT_NAMES = {
			"OracleEBSPaletteAQConnectionException",
			"OracleEBSPaletteConnectionNotFoundException",
			"OracleEBSPaletteSQLException",
			"OracleEBSPaletteTimeoutException",
			};

	/**
	 * The concurrent program list omits the timeout exception, so only base API activities declare
	 * that fault.
	 */
	private static final String[] BASECP_FAULT_TYPE_ELEMENT_NAMES = {
       "OracleEBSPaletteAQConnectionException",
       "OracleEBSPaletteConnectionNotFoundException",
		"OracleEBSPaletteSQLException",
		};




	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	/**
	 * Returns the Fault Type Elements of the Oracle EBS Exceptions Schema for base API activities
	 *
	 * @return The XSDElementDeclaration List of the Fault Type Element. An empty List of XSDElementDeclaration will be returned if no Fault
	 *  Type Elements found or the schema could not be loaded.
	 */
	public static List<XSDElementDeclaration> getPluginFaultTypesForBaseAPI()
	{
		return getFaultElements(BASEAPI_FAULT_TYPE_ELEMENT_NAMES);
	}
	public static List<XSDElementDeclaration> getPluginFaultTypesForBaseCP()
    {
        return getFaultElements(BASECP_FAULT_TYPE_ELEMENT_NAMES);
    }
	/**
	 * Returns the fault elements for the given set of name
	 * 
	 * @param faultNames
	 * @return XSDElementDeclaration list
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames)
	{
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		// The schema is loaded through the shared instance on every call. A null result means it
		// could not be loaded, and an empty list is returned.
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema == null)
			return faultTypeElements;
		for (String faultElementName : faultNames) {
			// Names not declared in the schema are skipped without error, so the result can be
			// shorter than faultNames; the order follows the array.
			XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
			if (faultTypesElement != null)
			{
				faultTypeElements.add(faultTypesElement);
			}
		}
		return faultTypeElements;
	}

}
