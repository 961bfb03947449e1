/*
 * Validates an Excel data activity's configuration. When the operationType attribute is not bound
 * to a property, a null or empty operation type raises error BW-EXCEL-100001 on that attribute.
 */
package com.tibco.bw.palette.excel.model.excel;

import com.tibco.bw.palette.excel.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class ExcelDataSynchronousActivityValidator
		implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {

		// The cast assumes the configuration model is an ExcelData; any other model type throws
		// ClassCastException.
		ExcelData excelData = (ExcelData) context.getActivityConfigurationModel();
		
		String bindingPropertyName = context.getAttributeBindingPropertyName("operationType");
		
		// The operation type is only checked when it is not bound to a property
		if( (  bindingPropertyName == null) || ""
				.equals(bindingPropertyName) ){
			String propertyValue = excelData.getOperationType();
			
			// Only null and "" fail, so whitespace or unknown operation names pass.
			if ((propertyValue == null) || "".equals(propertyValue)) {
				context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "OperationType" }),
						null, "BW-EXCEL-100001",
						ExcelPackage.Literals.EXCEL_DATA__OPERATION_TYPE);
			}
		}
	}
}
