/*
 * Loads the bundled Salesforce exceptions XSD through a single shared instance and resolves fault
 * element declarations from it by name. Two name lists exist: one for CRUD operations and a
 * shorter one, without the SOAP method exception, for Get Session.
 */
package com.tibco.bw.palette.salesforce.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SalesforceExceptionsSchema extends BWExtensionActivitySchema {

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/**
	 * Static initialisers run in textual order, so this path is set before INSTANCE is created.
	 */
	private static String SCHEMA_FILE_PATH		=	"/schema/salesforceExceptions.xsd"; //$NON-NLS-1$
	private static SalesforceExceptionsSchema INSTANCE = new SalesforceExceptionsSchema();

	/**
	 * Element names resolved in the loaded schema; the returned list keeps this order.
	 */
	private static final String[] SALESFORCE_FAULT_TYPE_ELEMENT_NAMES = new String[]{"SalesforceExecuteSOAPMethodException" , "SalesforceLoginException" , "SalesforceConnectionNotFoundException"};
	private static final String[] SALESFORCE_FAULT_TYPE_ELEMENT_NAMES_GET_SESSION = new String[]{"SalesforceLoginException" , "SalesforceConnectionNotFoundException"};
	
	/**
	 * This method provides the common Exceptions for CRUD operations of Salesforce.
	 * @return
	 */ 
	public static List<XSDElementDeclaration> getCommonFaultTypes(){
		return getFaultElements(SALESFORCE_FAULT_TYPE_ELEMENT_NAMES);
	}
		
	/**
	 * This method provides the specific exceptions for Get Session operation.
	 * @return
	 */ 
	public static List<XSDElementDeclaration> getGetSessionFaultTypes(){
		return getFaultElements(SALESFORCE_FAULT_TYPE_ELEMENT_NAMES_GET_SESSION);
	}
	
	/**
	 * A null schema gives an empty list, and any name that does not resolve is skipped, so the
	 * list can hold fewer entries than names.
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames){
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema salesforceExceptionsSchema = INSTANCE.loadSchema();
		if(salesforceExceptionsSchema != null){
			for(String faultElementName : faultNames){
				XSDElementDeclaration faultTypesElement = salesforceExceptionsSchema.resolveElementDeclaration(faultElementName);
				if(faultTypesElement != null){
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
	
}
