/*
 * Validates the configuration of an Invoke Workflow activity with two independent checks. Each
 * reports, through the context, an error with a bound message, an error code and the feature at
 * fault. The first checks the Siebel connection when it is not bound to a property; the second
 * checks the workflow process name.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class InvokeWorkflowValidator implements ActivityConfigurationValidator {
	@SuppressWarnings("unused")
	public void validateBWActivityConfiguration(ActivityValidationContext context)
			throws ValidationException {
		InvokeWorkflow model = (InvokeWorkflow) context
				.getActivityConfigurationModel();

		// Only check the value when the attribute is not bound to a property
		String siebelConnectionModul = context
				.getAttributeBindingPropertyName("sblConn");
		// The attribute counts as bound when the context returns a non-empty property name, and
		// the literal connection value is then not inspected.
		if (siebelConnectionModul == null
				|| "".equals(siebelConnectionModul)) {
			String siebelConnection = model.getSblConn();
			if (siebelConnection == null || "".equals(siebelConnection)) {
				String message = "";
				message = NLS
						.bind(
								Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] {
										"Siebel Connection",
										context.getActivityName(),
										context.getProcessName() });
				context
						.createError(
								message,
								null,
								"TIBCO-BW-PALETTE-Siebel-500032",
								SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN);
			}
		}

		// No binding lookup is made for the workflow name, so it is always checked. The check does
		// not trim: null or "" fails, while " " passes.
		if (model.getWfName() == null || "".equals(model.getWfName())) {
			String message = "";
			message = NLS
					.bind(
							Messages.PALETTE_WF_VALUE_BLANK,
							new String[] {
									"WorkFlow Process Name",
									context.getActivityName(),
									context.getProcessName() });
			context
					.createError(
							message,
							null,
							"TIBCO-BW-PALETTE-Siebel-500031",
							SiebelPackage.Literals.INVOKE_WORKFLOW__WF_NAME);
		}
	}
}
