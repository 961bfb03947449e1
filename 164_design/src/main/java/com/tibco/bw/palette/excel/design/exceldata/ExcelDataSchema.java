/*
 * Resolves the XSD element declarations for an Excel data activity's input and output, keyed by an
 * operation name that must match an ExcelDataOperations constant. Each getInputType or
 * getOutputType call loads the bundled schema again through a shared instance. Row operations are
 * then handed to the schema-building utilities; other operations get a root element name, which is
 * looked up among the schema's global elements. The chosen name is stored in a static field just
 * before that lookup, so every caller shares it.
 */
package com.tibco.bw.palette.excel.design.exceldata;

import com.tibco.bw.palette.excel.design.schema.utils.CreateUpdateSchemaUpdateUtils;
import com.tibco.bw.palette.excel.design.schema.utils.ReadRowsSchemaUpdateUtils;
import com.tibco.bw.palette.excel.model.constants.ExcelDataOperations;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ExcelDataSchema {

	/**
	 * Exists only so the static entry points can reach the instance methods that load and search
	 * the schema.
	 */
	private static ExcelDataSchema INSTANCE = new ExcelDataSchema();
	/**
	 * Classpath-absolute resource path, read on every lookup; the parsed schema is not cached.
	 */
	private static final String SCHEMA_FILE_PATH = "/schema/ExcelData.xsd";
	/**
	 * Name fields are written by each getInputType or getOutputType call and read straight after
	 * by the lookup in that same call.
	 */
	private static String INPUT_TYPE_ELEMENT_NAME;
	private static String OUTPUT_TYPE_ELEMENT_NAME;

	/**
	 * Process-data variants swap the name, so Create_Sheets with isAcceptProcessData true looks up
	 * CreateSheetsProcessInput, otherwise CreateSheetsInput. Create_Rows, Update_Rows and
	 * Read_Rows return an element built by the utility classes instead; Create and Update differ
	 * only in the true or false flag passed. An input that is not a constant name makes valueOf
	 * throw IllegalArgumentException.
	 */
	public static XSDElementDeclaration getInputType(String input,
			boolean isAdvanced, boolean isAcceptProcessData) {

		XSDSchema activitySignatureSchema = INSTANCE
				.loadSchema(ExcelDataSchema.SCHEMA_FILE_PATH);
		XSDElementDeclaration activityInputType=null;

		if (input != null && activitySignatureSchema != null) {
			
			INPUT_TYPE_ELEMENT_NAME = getInputSchemaRootName(input);
			ExcelDataOperations inputType = ExcelDataOperations.valueOf(input);
			
			switch (inputType) {
			case Create_Sheets:
				INPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "CreateSheetsProcessInput" : "CreateSheetsInput";
				break;
			case Delete_Sheets:
				INPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "DeleteSheetsProcessInput" : "DeleteSheetsInput";
				break;

			case Create_Rows:
				return CreateUpdateSchemaUpdateUtils.buildSchemaForCreateRows(activitySignatureSchema,isAdvanced,true,isAcceptProcessData);
			case Delete_Rows:
				INPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "DeleteRowsProcessInput" : "DeleteRowsInput";
				break;

			case Read_Rows:
				return ReadRowsSchemaUpdateUtils.buildInputSchemaForReadRows(activitySignatureSchema,isAdvanced,isAcceptProcessData);
				
			case Update_Rows:
				return CreateUpdateSchemaUpdateUtils.buildSchemaForCreateRows(activitySignatureSchema,isAdvanced,false,isAcceptProcessData);
				
			}
		}
		
		// Null comes back when the name is absent from the schema.
		activityInputType = INSTANCE.getElementByName(
				activitySignatureSchema, INPUT_TYPE_ELEMENT_NAME);

		return activityInputType;
	}

	/**
	 * Mirrors getInputType for outputs, but here only Read_Rows is built dynamically; Create_Rows
	 * and Update_Rows use fixed elements such as UpdateRowsOutput.
	 */
	public static XSDElementDeclaration getOutputType(String input,
			boolean isAdvanced, boolean isAcceptProcessData) {

		XSDSchema activitySignatureSchema = INSTANCE
				.loadSchema(ExcelDataSchema.SCHEMA_FILE_PATH);
		XSDElementDeclaration activityOutputType=null;

		if (input != null && activitySignatureSchema != null) {

			ExcelDataOperations inputType = ExcelDataOperations.valueOf(input);
			switch (inputType) {
			case Create_Sheets:
				OUTPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "CreateSheetsProcessOutput" : "CreateSheetsOutput";
				break;
			case Delete_Sheets:
				OUTPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "DeleteSheetsProcessOutput" : "DeleteSheetsOutput";
				break;

			case Create_Rows:
				OUTPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "CreateRowsProcessOutput" : "CreateRowsOutput";
				break;
			case Delete_Rows:
				OUTPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "DeleteRowsProcessOutput" : "DeleteRowsOutput";
				break;

			case Read_Rows:
				return ReadRowsSchemaUpdateUtils.buildOutputSchemaForReadRows(activitySignatureSchema,isAdvanced,isAcceptProcessData);
			case Update_Rows:
				OUTPUT_TYPE_ELEMENT_NAME = isAcceptProcessData ? "UpdateRowsProcessOutput" : "UpdateRowsOutput";
				break;
			}

		}
		
		activityOutputType = INSTANCE.getElementByName(
				activitySignatureSchema, OUTPUT_TYPE_ELEMENT_NAME);

		return activityOutputType;
	}

	/**
	 * Skips complex types and returns the first top-level simple type whose name matches ignoring
	 * case, so "abc" finds "ABC"; null when none match.
	 */
	public static XSDTypeDefinition getXSDSimpleTypeDefinition(XSDSchema schema,String simpleTypeName) {

		XSDSimpleTypeDefinition xsdSimpleType=null;

		EList<XSDTypeDefinition> xsdTypes = schema.getTypeDefinitions();

		Iterator<XSDTypeDefinition> xsdTypeItor = xsdTypes.iterator();

		while (xsdTypeItor.hasNext()) {
			XSDTypeDefinition xsdType = xsdTypeItor.next();
			if (!(xsdType instanceof XSDSimpleTypeDefinition)) {
				continue;
			}
			XSDSimpleTypeDefinition tempXSDSimpleType = (XSDSimpleTypeDefinition) xsdType;
			if (tempXSDSimpleType.getName().equalsIgnoreCase(simpleTypeName)) {
				xsdSimpleType = tempXSDSimpleType;
				break;
			}
		}

		return xsdSimpleType;
	}

	/**
	 * Exact, case-sensitive search of global element declarations, returning the first hit or
	 * null; elementName must not be null because equals is called on it.
	 */
	public XSDElementDeclaration getElementByName(XSDSchema schema, String elementName) {
		
		EList<XSDElementDeclaration> els = schema.getElementDeclarations();
		
		for (Iterator iterator = els.iterator(); iterator.hasNext();) {
			XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) iterator
					.next();
			
			if (elementName.equals(xsdElementDeclaration.getName())) {

				return xsdElementDeclaration;
			}
		}
		
		return null;
	}

	/**
	 * Uses a new ResourceSet per call and takes the resource's first root object as the schema;
	 * load failures are caught and only printed.
	 */
	private XSDSchema loadSchema(String schemaFilePath) {

		XSDResourceImpl xsdMainResource = null;
		XSDSchema schema = null;
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			xsdMainResource = (XSDResourceImpl) resourceSet.createResource(URI
					.createURI(getClass().getResource(schemaFilePath).toString()));
			HashMap<String, String> loadOptions = new HashMap<String, String>();
			xsdMainResource.load(loadOptions);
			schema = (XSDSchema) xsdMainResource.getContents().get(0);			

		} catch (Throwable e) {
			e.printStackTrace();
		}

		for (Object content : schema.getContents()) {
			if (content instanceof XSDImport) {
				XSDImport xsdImport = (XSDImport) content;
				// Each import is asked to resolve a type in its own namespace before the schema is
				// handed back.
				xsdImport.resolveTypeDefinition(xsdImport.getNamespace(), "");
			}
		}

		return schema;
	}

	/**
	 * Debug aid that writes the DOM element behind each top-level schema component to standard
	 * output, in schema order.
	 */
	public static void printSchemaElements(XSDSchema schema) {
		EList<XSDSchemaContent> lsXSDSchemaContent = schema.getContents();
		if (lsXSDSchemaContent == null) {
			return;
		}
		for (int i = 0; i < lsXSDSchemaContent.size(); i++) {
			XSDSchemaContent xsdContent = lsXSDSchemaContent.get(i);
			XSDResourceImpl.serialize(System.out, xsdContent.getElement());
		}
	}
	
	/**
	 * Maps an operation to its basic, non-process input root name, which getInputType uses as a
	 * default; Read_Rows maps to ReadInBatchesInput.
	 */
	public static String getInputSchemaRootName(String input) {
		ExcelDataOperations inputType = ExcelDataOperations.valueOf(input);
		String inputRootName = null;
		
		switch (inputType) {
		case Create_Sheets:
			inputRootName = "CreateSheetsInput";
			break;
		case Delete_Sheets:
			inputRootName = "DeleteSheetsInput";
			break;

		case Create_Rows:
			inputRootName = "CreateRowsInput";
			break;
		case Delete_Rows:
			inputRootName = "DeleteRowsInput";
			break;

		case Read_Rows:
			inputRootName = "ReadInBatchesInput";
			break;
		case Update_Rows:
			inputRootName = "UpdateRowsInput";
			break;
		}
		
		return inputRootName;
		
	}
}
