/*
 * Loads the bundled fault schema from the classpath and returns the element declarations that
 * describe the palette's fault types. A static instance supplies the schema, since loadSchema is
 * an instance method while the lookup is static. getExcelPluginFaultTypes resolves a fixed name
 * list against that schema and returns an empty list when the schema cannot be loaded.
 */
package com.tibco.bw.palette.excel.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ExcelExceptionsSchema extends BWExtensionActivitySchema {
	
	private static String SCHEMA_FILE_PATH = "/schema/ExcelExceptions.xsd";


	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes this an absolute classpath resource path; a missing resource
		// yields null rather than an exception.
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	
	//document element name of plugin fault type
	private static final String[] EXCEL_PLUGIN_FAULT_TYPE_ELEMENT_NAMES ={"ExcelActivityException"};

	private static ExcelExceptionsSchema INSTANCE = new ExcelExceptionsSchema();
	
	public ExcelExceptionsSchema(){
	}
	
	
	
	public static List<XSDElementDeclaration> getExcelPluginFaultTypes(){
		return getFaultElements(EXCEL_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	
	private static List<XSDElementDeclaration>  getFaultElements(final String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema == null) {
			return faultTypeElements;
		}

		// Names the schema does not declare are skipped, so the result can be shorter than the
		// name list, down to empty.
		for (String faultElementName : faultNames) {
			XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
			if (faultTypesElement != null) {
				faultTypeElements.add(faultTypesElement);
			}
		}
		return faultTypeElements;
	}
}
