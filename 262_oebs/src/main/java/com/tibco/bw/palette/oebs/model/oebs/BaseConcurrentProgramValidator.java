/*
 * Required-field check for concurrent program activities, shared by
 * OracleConcurrentProgramValidator and CustomConcurrentProgramValidator. It tests the shared
 * connection, language, program, responsibility and user names in turn, and adds one error for
 * each empty field with the activity name in the message.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.palette.oebs.utils.ModelUtils;
import com.tibco.bw.palette.oebs.utils.OEBSActivitiesMessageBundle;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public abstract class BaseConcurrentProgramValidator implements ActivityConfigurationValidator {

	/**
	 * Only these five names are checked, and flags, timing values, details and configuration are
	 * not validated here. A model with all five names set therefore produces no errors, whatever
	 * its other values.
	 */
	protected void valid(final ActivityValidationContext context, final BaseConcurrentProgram model) {
		
		if(ModelUtils.isEmpty(model.getSharedConnection())){
			context.createError(OEBSActivitiesMessageBundle.SHARED_CONNECTION_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}

		if(ModelUtils.isEmpty(model.getLanguage())){
			context.createError(OEBSActivitiesMessageBundle.LANGUAGE_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		if(ModelUtils.isEmpty(model.getConcurrentProgramName())){
			context.createError(OEBSActivitiesMessageBundle.CONCURRENT_PROGRAM_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		if(ModelUtils.isEmpty(model.getResponsibilityName())){
			context.createError(OEBSActivitiesMessageBundle.RESPONSIBILITY_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		if(ModelUtils.isEmpty(model.getUserName())){
			context.createError(OEBSActivitiesMessageBundle.USER_NAME_NOT_SPECIFIED.format(context.getActivityName()), null, "");
		}
		
		
	}
	
}
