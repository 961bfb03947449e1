/*
 * Loads the HL7 exceptions XSD from the classpath through one shared static instance and resolves
 * the plugin's fault element declarations from it. The inherited loadSchema reads the file through
 * getSchemaAsInputStream. getHL7PluginFaultTypes passes the fixed name list to getFaultElements,
 * which returns an empty list when no schema is loaded.
 */
package com.tibco.bw.palette.hl7.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class HL7ExceptionsSchema extends BWExtensionActivitySchema{

	private static String SCHEMA_FILE_PATH = "/schema/HL7Exceptions.xsd";
	private static final String[] HL7_PLUGIN_FAULT_TYPE_ELEMENT_NAMES= { "HL7PluginException"  };
	private static HL7ExceptionsSchema INSTANCE = new HL7ExceptionsSchema();

	/**
	 * obtain the schema file as input stream
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes Class.getResourceAsStream resolve the path from the classpath
		// root, not from this class's package.
		return this.getClass().getResourceAsStream(HL7ExceptionsSchema.SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getHL7PluginFaultTypes() { 
		return getFaultElements(HL7_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames){
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if(fileExceptionsSchema != null){
			for( String faultElementName : faultNames){
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}else{
			return faultTypeElements;
		}
	}

}
