/*
 * Supplies the design-time input, output and fault XSD elements for an Excel data activity from
 * its stored ExcelData configuration. Each get*Type call rereads the operation type and mode into
 * instance fields and asks ExcelDataSchema for the base element. It then adjusts that element: the
 * file path's minOccurs for create operations, and the namespace, whose suffix depends on mode,
 * the create-new-file flag and the operation.
 */
package com.tibco.bw.palette.excel.design.exceldata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.excel.design.ExcelExceptionsSchema;
import com.tibco.bw.palette.excel.design.schema.utils.CreateUpdateSchemaUpdateUtils;
import com.tibco.bw.palette.excel.model.constants.ExcelDataOperations;
import com.tibco.bw.palette.excel.model.excel.ExcelData;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ExcelDataSignature extends BWActivitySignature {

	/**
	 * These two fields are refreshed from the configuration at the start of getInputType and
	 * getOutputType; the namespace helpers below read input from here.
	 */
	ExcelData excelData;

	String input=null;
	
	/**
	 * Base prefix for every namespace built here; createNamespace combines it with the
	 * configuration and a suffix.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/bwexcel/600/";

	@Override
	protected final String getTargetNameSpace(final Configuration config,
			final String suffix) {
		return createNamespace(getTargetNamespacePrefix(), config, suffix);
	}

	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		String mode = null;

		excelData = (ExcelData) getDefaultEMFConfigObject(config);
		if (excelData != null) {
			input = excelData.getOperationType();
			mode = excelData.getChooseMode();
		}
		
        boolean isAdvanced = false;
        boolean optionalOfCreateFile = excelData.isIsCreateNewFile();
        
        // Exact, case-sensitive comparison; any other mode, or none, keeps the basic layout.
        if (mode != null && mode.equals("Advanced")) {
        	isAdvanced = true;
        }
        
        boolean isAcceptProcessData = excelData.isIsAcceptProcessData();

		if (input != null && !input.isEmpty()) {
	          
			inputType = ExcelDataSchema.getInputType(input, isAdvanced, isAcceptProcessData);
			
			ExcelDataOperations operationype = ExcelDataOperations.valueOf(input);
			// For enum constants, compareTo returns 0 only for the same constant, so this applies
			// to Create_Rows and Create_Sheets alone. The create-new-file flag then decides the
			// file path element's minOccurs.
			if (operationype.compareTo(ExcelDataOperations.Create_Rows) == 0 || operationype.compareTo(ExcelDataOperations.Create_Sheets) == 0) {
				CreateUpdateSchemaUpdateUtils.modifyFilePathElementMinOccur(inputType, optionalOfCreateFile);
			} 
			
			// Advanced mode or the create-new-file flag gives the advip suffix for any operation.
			// Otherwise only Update_Rows is renamespaced, with ip, and other basic inputs are left
			// as the schema built them.
			if (isAdvanced || optionalOfCreateFile) {
		        String namespace = createNamespace(getTargetNamespacePrefix(input), config, "advip");
				updateNamespace(inputType, namespace);
			} else {
				ExcelDataOperations currentOperation = ExcelDataOperations.valueOf(input);
				switch (currentOperation) {
				case Update_Rows:
					updateNameSpaceForUpdateRowsInputBasic(inputType,config);
					break;
				}
			}
			
		}
		return inputType;
	}
	
	/**
	 * Ignores its argument and returns TARGET_NS.
	 */
	private String getTargetNamespacePrefix(String input) {
		return TARGET_NS;
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		String mode = null;
        boolean isAdvanced = false;
        
		excelData = (ExcelData) getDefaultEMFConfigObject(config);
		if (excelData != null) {
			input = excelData.getOperationType();
			mode = excelData.getChooseMode();
		}
		if (mode != null && mode.equals("Advanced")) {
			isAdvanced = true;
		}
		
		boolean isAcceptProcessData = excelData.isIsAcceptProcessData();

		if (input != null && !input.isEmpty()) {
			
			outPutType = ExcelDataSchema.getOutputType(input, isAdvanced, isAcceptProcessData);
			// Only Read_Rows in advanced mode gets an advop namespace; every other output is left
			// as the schema built it.
			if (isAdvanced) {
				ExcelDataOperations currentOperation = ExcelDataOperations.valueOf(input);
				switch (currentOperation) {
				case Read_Rows:
					updateNameSpaceForOutputDynamic(outPutType, config);
					break;
				}
			}
		}
		
		return outPutType;
	}

	private void updateNameSpaceForOutputDynamic(
			XSDElementDeclaration outPutType, Configuration config) {
        String namespace = createNamespace(getTargetNamespacePrefix(input), config, "advop");
		updateNamespace(outPutType, namespace);
	}
	
	private void updateNameSpaceForUpdateRowsInputBasic(
			XSDElementDeclaration outPutType, Configuration config) {
        String namespace = createNamespace(getTargetNamespacePrefix(input), config, "ip");
		updateNamespace(outPutType, namespace);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// The configuration is not consulted; the fault list comes straight from the shared
		// exceptions schema.
		faultType = ExcelExceptionsSchema.getExcelPluginFaultTypes();
		return faultType;
	}
}
