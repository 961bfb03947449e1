/*
 * Loads the Create Table activity's XSD from the classpath and looks up its input, output and
 * fault element declarations by name. Each static lookup goes through the single eagerly created
 * INSTANCE, calls loadSchema on it and resolves names against the result. When loadSchema returns
 * null, the lookups return null or an empty list rather than failing.
 */
package com.tibco.bw.palette.dynamodb.design.createtable;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CreateTableSchema extends BWExtensionActivitySchema{
	private static CreateTableSchema INSTANCE = new CreateTableSchema();
	
	private static final String SCHEMA_FILE_PATH = "/schema/CreateTableSchema.xsd"; //$NON-NLS-1$
	private static final String INPUT_TYPE_ELEMENT_NAME = "CreateTableInput";//$NON-NLS-1$
	private static final String OUTPUT_TYPE_ELEMENT_NAME = "CreateTableOutput";//$NON-NLS-1$
	/**
	 * Fault element names are resolved in this order, and a name that the schema lacks is skipped
	 * rather than added as null.
	 */
	private static final String[] DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "CreateTableFault" }; //$NON-NLS-1$
		
	public static XSDElementDeclaration getInputType(){
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType=null;
		if (activitySignatureSchema!=null){
			activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME); 
		
		}
		return activityInputType;
	}
	
	public static XSDElementDeclaration getOutputType(){
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType=null;
		if (activitySignatureSchema!=null){
		activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME); 
		
		}
		return activityOutputType;
		
	}
	
	/**
	 * The list is never null: it is empty when the schema does not load or when no fault name
	 * resolves.
	 */
	public static List<XSDElementDeclaration> getFaultElements() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema faultSchema = INSTANCE.loadSchema();
		if (faultSchema != null) {
			for (String faultElementName : DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		return faultTypeElements;
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute on the classpath, and getResourceAsStream
		// returns null when the file is absent.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
}
