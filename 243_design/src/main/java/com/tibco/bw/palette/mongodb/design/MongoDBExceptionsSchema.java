/*
 * Loads a bundled exceptions XSD and looks up fault element declarations in it by name, so that
 * activity signatures can declare their fault types.
 */
package com.tibco.bw.palette.mongodb.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MongoDBExceptionsSchema extends BWExtensionActivitySchema {
	
	private static String SCHEMA_FILE_PATH = "/schema/MongoDBExceptions.xsd";
	private static final String[] MONGODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {"MongoDBPluginException"};
	private static MongoDBExceptionsSchema INSTANCE = new MongoDBExceptionsSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * Returns the faults for the single plugin-wide name held in the array above.
	 */
	public static List<XSDElementDeclaration> getMongoDBPluginFaultTypes() {
		return MongoDBExceptionsSchema.getFaultElements(MONGODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	
	/**
	 * The result holds only the names that resolve, in the order given. A name with no declaration
	 * is skipped silently. An empty array, or a schema that fails to load, gives an empty list
	 * rather than null.
	 */
	public static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {		
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if( fileExceptionsSchema != null ) {
			for( String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if( faultTypesElement!=null){
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
