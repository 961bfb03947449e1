/*
 * Checks a CRUD activity's configuration during validation: if its cloud connection name is null
 * or empty, it records one error tied to that model field, with a localized message naming the
 * activity and process.
 */
package com.tibco.bw.palette.ldap.cloud.model.cloud;

import com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.helper.MessageCode;
import com.tibco.bw.palette.ldap.cloud.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class CRUDValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext validationCtx) throws ValidationException {
		
		CRUD model = (CRUD)validationCtx.getActivityConfigurationModel();
		String connectionName = model.getCloudConnection();
		String message = "";
		if(connectionName == null || connectionName.isEmpty() ) {
			// The three bind arguments fill the message's placeholders in order: the fixed label
			// "Shared Resource", then the activity name, then the process name.
			message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[]{"Shared Resource", validationCtx.getActivityName(),
					 validationCtx.getProcessName()});
			// The error carries the fixed code from MessageCode, whatever language the message is
			// in.
			validationCtx.createError(message, null, MessageCode.PALETTE_PARAMETER_VALUE_EMPTY, 
					AzurePackage.Literals.CRUD__CLOUD_CONNECTION);
		}
	}


}
