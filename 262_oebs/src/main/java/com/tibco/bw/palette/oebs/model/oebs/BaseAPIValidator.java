/*
 * Shared required-field check for API activity configurations, called by OracleAPIValidator and
 * CustomeAPIValidator once they have cast the context's model. Each check runs on its own, so one
 * call can report several errors, and each message is formatted with the activity name.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.palette.oebs.utils.ModelUtils;
import com.tibco.bw.palette.oebs.utils.OEBSActivitiesMessageBundle;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public abstract class BaseAPIValidator implements ActivityConfigurationValidator {

	/**
	 * There is no early return, so a model missing both owner and package name yields two errors
	 * rather than one.
	 */
	protected void valid(final ActivityValidationContext context, final BaseAPI model) {

		if (ModelUtils.isEmpty(model.getSharedConnection())) {
			context.createError(OEBSActivitiesMessageBundle.SHARED_CONNECTION_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}

		if (ModelUtils.isEmpty(model.getApiOwnerName())) {
			context.createError(OEBSActivitiesMessageBundle.API_OWNER_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		if (ModelUtils.isEmpty(model.getApiPackageName())) {
			context.createError(OEBSActivitiesMessageBundle.PACKAGE_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}

		if (ModelUtils.isEmpty(model.getApiProcedureName())) {
			context.createError(OEBSActivitiesMessageBundle.PROCEDURE_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		// Wrapper package and procedure names are required only when the wrapper flag is set; with
		// the flag cleared, empty wrapper names pass without an error.
		if(model.isHasWrapper()){
		if (ModelUtils.isEmpty(model.getWrapperPackageName())) {
			context.createError(OEBSActivitiesMessageBundle.WRAPPER_PACKAGE_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		
		if (ModelUtils.isEmpty(model.getWrapperProcedureName())) {
			context.createError(OEBSActivitiesMessageBundle.WRAPPER_PROCEDURE_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
	  }
	
	}
}
