/*
 * Validates a Spark SQL activity's configuration by requiring its code text unless the Code
 * attribute is bound to a property, and reports failures through the validation context.
 */
package com.tibco.bw.palette.spark.model.spark;

import com.tibco.bw.palette.spark.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SparkSQLValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {

		SparkSQL model = (SparkSQL)context.getActivityConfigurationModel();
		// Check CodeModul Value
		String CodeModul = context.getAttributeBindingPropertyName("Code");
		// A bound Code attribute skips the literal check. With no binding (null or ""), a null or
		// empty code raises the error.
		if(CodeModul == null || "".equals(CodeModul)){
			// Check CodeModel Value
			String Code = model.getCode();
			if(Code == null || "".equals(Code)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"Code"});
				// Uses the same error code as the notebook validator but attaches the error to
				// SparkSQL's Code attribute.
				context.createError(message, null, "BW-SPARK-100001", SparkPackage.Literals.SPARK_SQL__CODE);
			}
		}
	}

}
