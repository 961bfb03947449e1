package com.tibco.bw.palette.amazoncs.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class AmazoncsExceptionsSchema extends BWExtensionActivitySchema {

	private static String SCHEMA_FILE_PATH = "/schema/AmazoncsExceptions.xsd";
	/**
	 * Only names that resolve in the schema are returned. A name missing from the XSD is dropped
	 * without error.
	 */
	private static final String [] AMAZONCS_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {"AmazonCSPluginException", "AmazonCSClientException", "AmazonCSServiceException"};
	
	private static AmazoncsExceptionsSchema INSTANCE = new AmazoncsExceptionsSchema();
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute, so it resolves from the classpath root and
		// not from this class's package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * List of Fault Types for the Amazon CS Plugin
	 * 
	 * @return faultTypeElements List of Fault Types
	 */
	public static List<XSDElementDeclaration> getAmazoncsPluginFaultTypes() {
		return getFaultElements(AmazoncsExceptionsSchema.AMAZONCS_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	/**
	 * List of Fault Types
	 * 
	 * @param faultNames Names of the fault elements to resolve
	 * @return faultTypeElements List of Fault Types
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List <XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		// If the schema cannot be loaded, the result is an empty list, never null.
		if (fileExceptionsSchema != null) {
			
			for(String faultElementName: faultNames){
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				
				if (faultTypesElement != null){
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
			
		} else {
			return faultTypeElements;
		}
	}
}
