/*
 * Validates a wait-for-completion activity by applying the same rule to Timeout and then to
 * Internal. A field that is not bound to a property must hold a non-empty value. The two checks
 * are independent, so a single run can report two errors.
 */
package com.tibco.bw.palette.spark.model.spark;

import com.tibco.bw.palette.spark.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class WaitForCompletionValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {

		WaitForCompletion model = (WaitForCompletion)context.getActivityConfigurationModel();
		// Check TimeoutModul Value
		 String TimeoutModul = context.getAttributeBindingPropertyName("Timeout");
			// With no binding name, the literal timeout must be set. For example, a null binding
			// and timeout "" raise the error, while binding "t" skips the check.
			if(TimeoutModul == null || "".equals(TimeoutModul)){
				// Check Timeout Value
				String Timeout = model.getTimeout();
				if(Timeout == null || "".equals(Timeout)){
					String message = "";
						message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"Timeout"});
						// The error is tied to the Timeout attribute so the designer can point at
						// that field.
						context.createError(message, null, "BW-SPARK-100001", SparkPackage.Literals.WAIT_FOR_COMPLETION__TIMEOUT);
				}
			}
			// Check InternalModul Value
			 String InternalModul = context.getAttributeBindingPropertyName("Internal");
				// Runs whatever the Timeout outcome was, because there is no early return between
				// the two checks.
				if(InternalModul == null || "".equals(InternalModul)){
					// Check Internal Value
					String Internal = model.getInternal();
					if(Internal == null || "".equals(Internal)){
						String message = "";
							message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"Internal"});
							// Uses the same error code as the Timeout check; only the message
							// argument and the target attribute differ.
							context.createError(message, null, "BW-SPARK-100001", SparkPackage.Literals.WAIT_FOR_COMPLETION__INTERNAL);
					}
				}
	}

}
