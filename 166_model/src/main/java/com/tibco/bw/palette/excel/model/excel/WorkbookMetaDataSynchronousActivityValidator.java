/*
 * Validates a workbook metadata activity's configuration. Unless the Action attribute is bound to
 * a property, a null or empty action raises error BW-EXCEL-100001, the same code the Excel data
 * validator uses.
 */
package com.tibco.bw.palette.excel.model.excel;

import com.tibco.bw.palette.excel.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class WorkbookMetaDataSynchronousActivityValidator
		implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {

		WorkbookMetaData workbookMetaData = (WorkbookMetaData) context
				.getActivityConfigurationModel();

		// The binding key here is "Action" with a capital A, while the Excel data validator asks
		// for "operationType".
		String bindingPropertyName = context
				.getAttributeBindingPropertyName("Action");
		// The action is only checked when it is not bound to a property
		if ((bindingPropertyName == null) || "".equals(bindingPropertyName)) {
			String propertyValue = workbookMetaData.getAction();

			// Any non-empty string passes, including values other than Set or Get.
			if ((propertyValue == null) || "".equals(propertyValue)) {
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] { "Action" }), null, "BW-EXCEL-100001",
						ExcelPackage.Literals.WORKBOOK_META_DATA__ACTION);
			}
		}
	}
}
