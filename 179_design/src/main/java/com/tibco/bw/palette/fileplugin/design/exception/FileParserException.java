/*
 * Loads /schema/FileParserExceptions.xsd from the classpath and returns its FileParserException
 * and RecordParserException element declarations as the parser's fault types. A static INSTANCE
 * supplies getSchemaAsInputStream to the inherited loadSchema. getFaultElements resolves each name
 * in order and skips any that do not resolve, so the list can be shorter than the name array, or
 * empty if the schema does not load.
 */
package com.tibco.bw.palette.fileplugin.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FileParserException extends BWExtensionActivitySchema{

	 private static String SCHEMA_FILE_PATH  = "/schema/FileParserExceptions.xsd";
	 
	 private static final String[] FILE_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[]{"FileParserException", "RecordParserException"}; 
	 /**
	  * Created when the class loads; each getFaultElements call runs loadSchema on it again.
	  */
	 private static FileParserException INSTANCE = new FileParserException();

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
