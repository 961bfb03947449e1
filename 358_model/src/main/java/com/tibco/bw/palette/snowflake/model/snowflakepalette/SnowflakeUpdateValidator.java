/*
 * Checks the update activity's configuration: the connection reference and the entity must each
 * come from a module property binding or be set on the model. Each missing value produces its own
 * error, tied to that attribute so the editor can mark the field. No column checks are made here.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.MessageCode;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SnowflakeUpdateValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
		// The cast expects an update model; any other model type throws ClassCastException.
		SnowflakeUpdate model = (SnowflakeUpdate) context
				.getActivityConfigurationModel();

		String activityName = context.getActivityName();
		// get 'connectionReference' module property
		String connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");
		// A bound module property takes precedence, so the model's own value is checked only when
		// no binding name is present.
		if (Utils.isEmpty(connReferenceModule)) {
			String connectionReference = model.getConnectionReference();
			if (Utils.isEmpty(connectionReference)) {

				// The message template receives the field label as {0} and the activity name as
				// {1}.
				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] {
						Messages.JDBC_CONNECTION, activityName });
				context.createError(message, null, MessageCode.EMPTY_VALUE,SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE
						);
			}
		}
		
		// get 'entity' module property
		String entityModule = context.getAttributeBindingPropertyName("entity");
		// The entity check runs whether or not the connection check failed.
		if (Utils.isEmpty(entityModule)) {
			String entityName = model.getEntity();
			if (Utils.isEmpty(entityName)) {

				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] {
						Messages.ENTITY, activityName });
				context.createError(message, null, MessageCode.EMPTY_VALUE,SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY );
			}
		}
		
	}

}
