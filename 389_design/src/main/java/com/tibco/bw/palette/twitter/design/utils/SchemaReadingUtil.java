package com.tibco.bw.palette.twitter.design.utils;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.twitter.model.twitter.TwitterActivityConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Loads element declarations from the Twitter palette schemas.
 */

public class SchemaReadingUtil extends BWExtensionActivitySchema implements TwitterActivityConstants{

	private static SchemaReadingUtil instance = null;
	public static String schemaPath = "";

	private SchemaReadingUtil() {
	}

	private static SchemaReadingUtil getInstance() {
		if (instance == null) {
			instance = new SchemaReadingUtil();
			return instance;
		}
		return instance;
	}

	/*
	*
	*Opens the schema at schemaPath, or returns null when no path is set
	*/
	@Override
	protected InputStream getSchemaAsInputStream() {
		if ("".equals(schemaPath)) {
			return null;
		} 
		else {
			return SchemaReadingUtil.class.getResourceAsStream(schemaPath);
		}
	}

	/**
	 * @param elementName
	 * @param targetNameSpace
	 * @return the resolved element declaration, or null when no schema is loaded
	 */
	public static XSDElementDeclaration getElementsBySchema(String elementName, String targetNameSpace) {

		XSDElementDeclaration resultElement = null;

		// Reads whichever schema schemaPath currently names, so callers must set schemaPath before
		// calling this.
		XSDSchema schema = getInstance().loadSchema();

		if(schema != null){
			// The namespace is set before resolving so elementName is looked up in
			// targetNameSpace.
			schema.setTargetNamespace(targetNameSpace);
			schema.updateElement();
			resultElement = schema.resolveElementDeclaration(elementName);
		}

		return resultElement;
	
	}

	/**
	 * @return the fault element declarations found in the exceptions schema
	 */
	public static List<XSDElementDeclaration> getActivityFaultClass() {
		// Overwrites the shared static path, so later getElementsBySchema calls without their own
		// path also read this exceptions schema.
		schemaPath = "/schemas/TwitterExceptions.xsd";

		String[] faultClasses = { "TwitterPluginException", "TwitterAPIException", "TwitterConnectionException" };

		List<XSDElementDeclaration> listActivityFault = new ArrayList<XSDElementDeclaration>();

		for(String faultClass : faultClasses){
			XSDSchema schema = getInstance().loadSchema();
			XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(faultClass);
			// Names absent from the schema are skipped, so the list may hold fewer than three
			// entries or be empty.
			if(xsdElement != null){
				listActivityFault.add(xsdElement);
			}		
		}
		return listActivityFault;
	}
	
	
}
