/*
 * Validates an update activity's configuration. It reports a mandatory error when the connection
 * is unbound and unset, and another when no entity is chosen. The two checks run independently, so
 * both errors can appear together.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class UpdateEntityValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext validationContext)
			throws ValidationException {
		UpdateEntity activityConfigurationModel = (UpdateEntity) validationContext.getActivityConfigurationModel();

		// Validate Dynamics CRM Rest Connection in the Activity
		String modelProperty = validationContext.getAttributeBindingPropertyName(
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION.getName());
		String connection = null;
		// With a property binding on the connection attribute, the configured value is not checked
		// at all.
		if (modelProperty == null) {
			connection = activityConfigurationModel.getDynamicscrmRestConnection();

			if (connection == null) {
				validationContext.createError(NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
						new String[] { "Dynamics CRM REST Connection" }), "", "",
						DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION);
			}
		}

		// For Entity Option
		String entityOption = activityConfigurationModel.getDynamicscrmRestEntityOption();
		// Unlike the connection, the entity is required whether or not a binding exists; only null
		// is caught, so an empty string passes.
		if (entityOption == null) {
			validationContext.createError(
					NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
							new String[] { "Dynamics CRM Entity" }),
					"", "",
					DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION);
		}
	}
}
