/*
 * Routes a configuration model to a validator chosen by its runtime type and wraps the problems
 * collected in a context into a ValidationResult. An activity gets an activity context and
 * whichever validator is loaded for its configuration model. Correlation sets and process
 * variables go to the validators in this package. Other EObjects are validated as shared resources
 * only when their container is a NamedResource. Anything that is not an EObject, including null,
 * raises a ValidationException.
 */
package com.tibco.bw.core.validation.emf;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.helper.BWProcessModelHelper;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.process.BWProcessValidationContextImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.sharedresource.BWSharedResourceValidationContextImpl;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.emf.ActivityEMFValidationContext;
import com.tibco.bw.validation.emf.EMFConfigurationValidator;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.localized.LocalizedMessage;

import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;

public class BWEMFConfigurationValidator implements EMFConfigurationValidator {

	public ValidationResult validateEMFConfiguration(Object configModel) throws ValidationException {
		// Order matters: the specific types are tested before the general EObject branch, which
		// would otherwise treat them as possible shared-resource configurations.
		if (configModel instanceof BWActivity) {
			ActivityEMFValidationContext context = new BWActivityEMFValidationContext((BWActivity)configModel);
			// The validator is chosen by the activity's EMF configuration model, which is null
			// when the first configuration property is not an EMFProperty.
			Object validator = BWCoreValidationHelper.loadValidator((EObject)context.getActivityConfigurationModel());
			
			// An activity validator takes precedence. If the loaded object is neither kind, no
			// validation runs, but a result is still built from the context's problems.
			if(validator instanceof ActivityConfigurationValidator) {				
				((ActivityConfigurationValidator)validator).validateBWActivityConfiguration((ActivityValidationContext)context);			
			} else if (validator instanceof EventSourceConfigurationValidator) {
				((EventSourceConfigurationValidator)validator).validateBWEventSourceConfiguration(context);
			}

			return new ValidationResultImpl(context.getProblems());
		} else if (configModel instanceof CorrelationSet) {
			CorrelationValidator validator = new CorrelationValidator();
			return validator.validateCorrelationSetConfiguration((EObject)configModel);
		} else if (configModel instanceof Variable) {
			Variable varModel = (Variable)configModel;
			VariableValidator varValidator = new VariableValidator();
			ProcessValidationContext context = new BWProcessValidationContextImpl(BWProcessModelHelper.INSTANCE.getProcess(varModel));
			// Process properties and ordinary variables share the Variable type, so the helper
			// decides which rule set applies; both write into the same process context.
			if(BWCoreValidationHelper.isProperty(varModel)) {
				varValidator.validateProcessPropertyConfiguration(context, varModel);
			} else {
				varValidator.validateProcessVariableConfiguration(context, varModel);
			}
			
			return new ValidationResultImpl(context.getProblems());
			
		} else if (configModel instanceof EObject) {
			EObject model = (EObject)configModel;
			// Only models whose container is a NamedResource count as shared-resource
			// configurations. If that does not hold or no validator is found, the method returns
			// null instead of a result.
			if(model.eContainer() instanceof NamedResource) {
				SharedResourceConfigurationValidator srValidator = (SharedResourceConfigurationValidator) BWCoreValidationHelper.loadValidator((EObject)configModel);
				if (srValidator != null) {
					SharedResourceValidationContext context = new BWSharedResourceValidationContextImpl((EObject)configModel);
					srValidator.validateSharedResourceConfiguration(context);
					return new ValidationResultImpl(context.getProblems());	
				}
 
			} 

			
			return null;
		} 
		else {
			// Any other input, null included, is rejected with a coding-error message rather than
			// an empty result.
			LocalizableMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_FORMAT1,new String[]{"The model can not be validated."});
			throw new ValidationException(message);
		}
	}

}
