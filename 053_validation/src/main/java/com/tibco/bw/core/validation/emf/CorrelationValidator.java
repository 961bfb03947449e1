/*
 * Checks that a correlation set is initiated by at least one activity in its owning process, and
 * reports an error on the correlation set if none is found.
 */
package com.tibco.bw.core.validation.emf;

import com.tibco.bw.core.model.helper.BWProcessModelHelper;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.process.BWProcessValidationContextImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;

public class CorrelationValidator {
	public ValidationResult validateCorrelationSetConfiguration(EObject model) throws ValidationException {
		CorrelationSet correlationSet = (CorrelationSet) model;
		Process process = BWProcessModelHelper.INSTANCE.getProcess(model);
		ProcessValidationContext context = new BWProcessValidationContextImpl(process);
		// With no owning process, the initiator check is skipped and the result is built from the
		// untouched context.
		if(process!=null) {
			ArrayList<Activity> activities = BWCoreValidationHelper.getCorrelationInitiateActivity(correlationSet,process);
			if(activities.isEmpty()) {
				LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_CONVERSATION_NO_INITIATOR_CONFIG_ERROR,new String[]{correlationSet.getName(),process.getName()});
				// The error carries the correlation-set and process names, a separate resolution
				// text, and an error code taken from the bundle message. It is attached to the
				// correlation set so it can be located.
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_PROCESS_CONVERSATION_NO_INITIATOR_CONFIG_ERROR_RESOULUTION.format(), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), correlationSet);
			}
		}
		
		return new ValidationResultImpl(context.getProblems());
	}
	

}
