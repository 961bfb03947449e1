/*
 * Loads /schema/FileSerializerExceptions.xsd from the classpath and returns its
 * FileSerializerException element declaration as the serializer's fault type. A static INSTANCE
 * supplies getSchemaAsInputStream to the inherited loadSchema. getFaultElements drops names that
 * do not resolve, so the list holds at most one entry, and it is empty if the schema does not
 * load.
 */
package com.tibco.bw.palette.fileplugin.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FileSerializerException  extends BWExtensionActivitySchema{

	 private static String SCHEMA_FILE_PATH  = "/schema/FileSerializerExceptions.xsd";
	 
	 private static final String[] FILE_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[]{"FileSerializerException"}; 
	 /**
	  * Created when the class loads; each getFaultElements call runs loadSchema on it again.
	  */
	 private static FileSerializerException INSTANCE = new FileSerializerException();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	public  static List<XSDElementDeclaration> getFaultTypes() {
		return getFaultElements(FILE_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
  }

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		 List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		 XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		 
			if (fileExceptionsSchema != null) {
				for (String faultElementName : faultNames) {
					XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
					if (faultTypesElement != null) {
						faultTypeElements.add(faultTypesElement);
					}
				}
				
				return faultTypeElements;
			}
			else {
				// A schema that fails to load yields an empty list, not null.
				return faultTypeElements;
			}
	}

}
