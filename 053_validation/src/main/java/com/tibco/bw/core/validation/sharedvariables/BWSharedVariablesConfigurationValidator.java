/*
 * Checks module-level and job-level shared variable collections. Each method throws
 * ValidationException at once on a null or wrongly typed model; otherwise it records problems in a
 * fresh BWResourceValidationContextImpl and returns them. The resolver supplies the project's
 * product version, which decides whether names must pass the NcName check. Each variable is
 * checked in turn for name syntax, duplicate names, a missing type, and a missing initial value in
 * the textfile or literal modes. The two methods run the same steps and differ only in model type
 * and the "module" or "job" label used in messages.
 */
package com.tibco.bw.core.validation.sharedvariables;

import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariables;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariables;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.sharedvariables.SharedVariablesConfigurationValidator;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

public class BWSharedVariablesConfigurationValidator implements SharedVariablesConfigurationValidator {
	
	/**
	 * These are compared with String.equals against getInitialValueMode(). Any other mode string
	 * skips the initial value check entirely.
	 */
	private String INITAIL_VALUE_MODE_NONE = "none";
	private String INITAIL_VALUE_MODE_TEXT = "textfile";
	private String INITAIL_VALUE_MODE_LITERAL = "literal";
	/**
	 * Must be non-null, because both validate methods call it without a check.
	 */
	private ReferencedResourceResolver resolver;

	public BWSharedVariablesConfigurationValidator(ReferencedResourceResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * Only a null or wrongly typed model throws. Every per-variable problem is collected instead,
	 * so a single call reports all problems in the collection.
	 */
	@Override
	public ValidationResult validateModuleSharedVariableConfiguration(Object msvModel, String bwModuleName) throws ValidationException {
	    if (msvModel == null){
            LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"module shared variables", null});
            throw new ValidationException(localizedMessage);
        }
        
        if (!(msvModel instanceof ModuleSharedVariables)){
            LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"module shared variables", "not valid com.tibco.bw.core.model.msv.ModuleSharedVariables."});
            throw new ValidationException(localizedMessage);
        }
        
        final ModuleSharedVariables msvs = (ModuleSharedVariables) msvModel;
        // Each call builds its own context, so problems from separate calls never mix.
        ResourceValidationContext context = (ResourceValidationContext) new BWResourceValidationContextImpl(msvs);
        String productVersion = resolver.getProductVersionForProject(msvModel);
        // When this is false, names of any syntax are accepted and only the duplicate, type and
        // initial value checks apply.
        boolean enforceNcNameCheck = BWCoreValidationHelper.enforceNcNameCheck(productVersion);
        // Holds names in order of first appearance. ArrayList.contains scans the whole list, so
        // each duplicate check is linear in the number of names seen.
        List<String> list = new ArrayList<String>();
        // The NcName check runs before and apart from the duplicate check, so an invalid name that
        // repeats produces two errors for the repeat.
        for (ModuleSharedVariable msv : msvs.getModuleSharedVariable()){
        	// Validate NC Name
			if(enforceNcNameCheck &&  !BWCoreValidationHelper.isValidName(msv.getName())){
            	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String[]{"ModuleSharedVariable",msv.getName(), "BusinessWorks Module", bwModuleName});
                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), msv);
            }
			// Validate if there is name duplication
			if(list.contains(msv.getName())) {
	        		// Only later repeats are reported, and their type and initial value are not
	        		// checked. For names a, b, a, the third gets this error while the first a is
	        		// fully validated.
	        		LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_DUPLICATE_VARIABLE_ERROR, new String[]{"module", msv.getName(), bwModuleName});
	                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), msv);
	        } else {
	        		// The name is recorded before the type is checked, so an untyped first
	        		// variable still marks later variables with the same name as duplicates.
	        		list.add(msv.getName());
	        		// Validate if the type is filled
		        	if(msv.getType() == null || msv.getType().isEmpty()) {
		        		// A null or empty type counts as unconfigured. The initial value mode is
		        		// looked at only when a type is present.
		        		LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_TYPE_NOT_CONFIGURED_ERROR,
		        											new String[]{"module", msv.getName(), bwModuleName});
		                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), msv);
		        	} else {
		        		// Validate if the initial value mode is none
		        		if(msv.getInitialValueMode().equals(INITAIL_VALUE_MODE_NONE)) {
		        			// Nothing follows this chain in the loop body, so continue has the
		        			// same effect as letting the iteration end.
		        			continue;
		        		} else if(msv.getInitialValueMode().equals(INITAIL_VALUE_MODE_TEXT)
		        				&& (msv.getInitialValue() == null || msv.getInitialValue().isEmpty())) {
		        			// Validate if the initial value is filled in the textfile mode
		        			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_INITIAL_VALUE_NOT_CONFIGURED_ERROR,
												new String[]{"module", msv.getName(), bwModuleName, "Select Value"});
		        			// Example: mode "textfile" with initial value "" or null gives this
		        			// error with the hint "Select Value". A non-empty value such as "x"
		        			// adds nothing.
		        			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), msv);
		        		} else if(msv.getInitialValueMode().equals(INITAIL_VALUE_MODE_LITERAL)
		        				&& (msv.getInitialValue() == null || msv.getInitialValue().isEmpty())) {
		        			// Validate if the initial value is filled in the literal mode
		        			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_INITIAL_VALUE_NOT_CONFIGURED_ERROR,
												new String[]{"module", msv.getName(), bwModuleName, "Build Value"});
		        			// The literal mode uses the same message key but the hint "Build
		        			// Value". For example, mode "literal" with a null value lands here.
		        			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), msv);
		        		}
			}
		    }
        }
        
        // Holds every problem collected for the module variables, or none if all checks passed.
        return new ValidationResultImpl(context.getProblems());
	}
	
	/**
	 * Mirrors the module method step for step. It accepts only JobSharedVariables and puts "job"
	 * and "JobSharedVariable" into its messages.
	 */
	@Override
	public ValidationResult validateJobSharedVariableConfiguration(Object jsvModel, String bwModuleName) throws ValidationException {
	    if (jsvModel == null){
            LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"job shared variables", null});
            throw new ValidationException(localizedMessage);
        }
        
        if (!(jsvModel instanceof JobSharedVariables)){
            LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"job shared variables", "not valid com.tibco.bw.core.model.jsv.JobSharedVariables."});
            throw new ValidationException(localizedMessage);
        }
        
        final JobSharedVariables jsvs = (JobSharedVariables) jsvModel;
        // A fresh context per call keeps job problems apart from any module validation run on the
        // same validator.
        ResourceValidationContext context = (ResourceValidationContext) new BWResourceValidationContextImpl(jsvs);
        String productVersion = resolver.getProductVersionForProject(jsvs);
        boolean enforceNcNameCheck = BWCoreValidationHelper.enforceNcNameCheck(productVersion);
        // Holds names in order of first appearance. Duplicates are detected only among job
        // variables, never against module variables.
        List<String> list = new ArrayList<String>();
        for (JobSharedVariable jsv : jsvs.getJobSharedVariable()){
        	// Validate NC Name
        	if(enforceNcNameCheck &&  !BWCoreValidationHelper.isValidName(jsv.getName())){
            	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String[]{"JobSharedVariable",jsv.getName(), "BusinessWorks Module", bwModuleName});
                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), jsv);
            }
        	// Validate if there is name duplication
        	if(list.contains(jsv.getName())) {
	        		// For job names x, x, x, the second and third each get this error, and only
	        		// the first has its type and initial value checked.
	        		LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_DUPLICATE_VARIABLE_ERROR, new String[]{"job", jsv.getName(), bwModuleName});
	                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), jsv);
	        } else {
	        		list.add(jsv.getName());
	        		// Validate if the type is filled
		        	if(jsv.getType() == null || jsv.getType().isEmpty()) {
		        		// A null or empty type stops the checks for this variable, so its initial
		        		// value mode is never read.
		        		LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_TYPE_NOT_CONFIGURED_ERROR, new String[]{"job",
		        											jsv.getName(), bwModuleName});
		                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), jsv);
		        	} else {
		        		// Validate if the initial value mode is none
		        		if(jsv.getInitialValueMode().equals(INITAIL_VALUE_MODE_NONE)) {
		        			continue;
		        		} else if(jsv.getInitialValueMode().equals(INITAIL_VALUE_MODE_TEXT)
		        				&& (jsv.getInitialValue() == null || jsv.getInitialValue().isEmpty())) {
		        			// Validate if the initial value is filled in the textfile mode
		        			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_INITIAL_VALUE_NOT_CONFIGURED_ERROR,
												new String[]{"job", jsv.getName(), bwModuleName, "Select Value"});
		        			// Example: a job variable with mode "textfile" and an empty initial
		        			// value gets this error with the hint "Select Value".
		        			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), jsv);
		        		} else if(jsv.getInitialValueMode().equals(INITAIL_VALUE_MODE_LITERAL)
		        				&& (jsv.getInitialValue() == null || jsv.getInitialValue().isEmpty())) {
		        			// Validate if the initial value is filled in the literal mode
		        			LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SHARED_VARIABLES_INITIAL_VALUE_NOT_CONFIGURED_ERROR,
												new String[]{"job", jsv.getName(), bwModuleName, "Build Value"});
		        			// The literal mode with a missing value gets the hint "Build Value".
		        			// Unrecognised modes fall through with no error.
		        			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), jsv);
		        		}
			    }
	        }
		}
        
        // Holds every problem collected for the job variables, or none if all checks passed.
        return new ValidationResultImpl(context.getProblems());
	}
}
