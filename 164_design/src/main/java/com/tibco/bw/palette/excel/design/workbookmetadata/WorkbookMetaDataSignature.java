/*
 * Reports the activity's input, output and fault schemas to the design tooling. It reads the
 * action and accept-process-data flag from the configuration's WorkbookMetaData and delegates to
 * WorkbookMetaDataSchema; faults come from the shared Excel exception schema.
 */
package com.tibco.bw.palette.excel.design.workbookmetadata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.excel.design.ExcelExceptionsSchema;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class WorkbookMetaDataSignature extends BWActivitySignature {
	
	/**
	 * Holds the model read by the most recent getInputType or getOutputType call; each call
	 * overwrites it.
	 */
	WorkbookMetaData workbookMetadata;
	
	public WorkbookMetaDataSignature() {
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		workbookMetadata = (WorkbookMetaData)getDefaultEMFConfigObject(config);
		boolean isAcceptProcessData = workbookMetadata.isIsAcceptProcessData();
		String input = workbookMetadata.getAction();
        // With no action chosen yet there is no input element, so the schema lookup is skipped.
        if (input == null || input.isEmpty()) {
            return null;
        }
    	inputType = WorkbookMetaDataSchema.getInputType(input,isAcceptProcessData);
        return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		workbookMetadata = (WorkbookMetaData)getDefaultEMFConfigObject(config);
		boolean isAcceptProcessData = workbookMetadata.isIsAcceptProcessData();
		String input = workbookMetadata.getAction();
        // Same guard as for input; an empty action yields no output element.
        if (input == null || input.isEmpty()) {
            return null;
        }
        outPutType = WorkbookMetaDataSchema.getOutputType(input,isAcceptProcessData);
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
	    List<XSDElementDeclaration> faultType = null;
        // Fault types do not depend on the configuration.
        faultType = ExcelExceptionsSchema.getExcelPluginFaultTypes();
        return faultType;
	}

}
