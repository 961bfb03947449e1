/*
 * Validates BusinessWorks properties and variables against a module's substitution variables and
 * returns the problems found as a validation result. Each public method first checks that its
 * model arguments are non-null and of the expected type, and throws ValidationException otherwise.
 * It then builds a fresh validation context and walks the component's properties or the process's
 * properties or variables. Checks on single BPEL variables are handed to a new VariableValidator,
 * which records problems on the shared context. Problems are collected rather than thrown, so one
 * call reports every issue it finds.
 */
package com.tibco.bw.core.validation.module.properties;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.emf.VariableValidator;
import com.tibco.bw.core.validation.process.BWProcessValidationContextImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bw.validation.properties.PropertyValidator;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Variable;

public class BWPropertyValidatorImpl implements PropertyValidator {

	/**
	 * A component property that comes from a composite property must resolve by name to a module
	 * substitution variable. A property with no source must carry a simple value.
	 */
	public ValidationResult validateProcessInstanceConfigProperties(Object moduleProfileModel, Object componentModel) 
			throws ValidationException {
		if(moduleProfileModel == null) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "module profile", null });
			throw new ValidationException(message);
		}
		if(!(moduleProfileModel instanceof SubstitutionVariables)) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "module profile", 
					"not valid com.tibco.neo.svar.svarmodel.SubstitutionVariables." });
			throw new ValidationException(message);
		}
		if(componentModel == null) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "component", null });
			throw new ValidationException(message);
		}
		if(! (componentModel instanceof Component)) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "component", 
					"not valid com.tibco.amf.sca.model.composite.Component." });
			throw new ValidationException(message);
		}
		Component processComponent = (Component)componentModel;
		SubstitutionVariables vars = (SubstitutionVariables)moduleProfileModel;
		
		// This context is not tied to a process, so each problem is attached to the offending
		// component property.
		ResourceValidationContext context = new BWResourceValidationContextImpl();
		for (ComponentProperty componentProp : processComponent.getProperties()) {
			CompositeProperty compositeProp = componentProp.getSourceProperty();
			if(compositeProp != null) {
				String compositePropName = compositeProp.getName();
				// Properties are matched by the source composite property's name, not the
				// component property's own name.
				SubstitutionVariable sVar = BWCoreValidationHelper.findSVar(vars, compositePropName);
				if(sVar == null) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_UNRESOLVED_MODULE_PROPERTY_ERROR, new String[] { "component", componentProp.getName(), 
						"BusinessWorks module", processComponent.getComposite().getName(), compositePropName} );
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), componentProp);
				}
				 
			} else if(componentProp.getSimpleValue() == null) {
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_COMPONENT_PROPERTY_CONFIG_ERROR, new String[] { componentProp.getName(), 
					processComponent.getComposite().getName()} );
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), componentProp);
			}
		}
		
		return new ValidationResultImpl(context.getProblems());
	}

	/**
	 * Checks each process property against the module profile, so that the variable validator can
	 * look up substitution variables through the context.
	 */
	@Override
	public ValidationResult validateProcessProperties(Object processModel,
			Object moduleProfileModel) throws ValidationException {
		if(processModel == null) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "process", null });
			throw new ValidationException(message);
		}
		if(!(processModel instanceof org.eclipse.bpel.model.Process)) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "process", 
					"not valid org.eclipse.bpel.model.Process." });
			throw new ValidationException(message);
		}
		if(moduleProfileModel == null) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "module profile", null });
			throw new ValidationException(message);
		}
		if(!(moduleProfileModel instanceof SubstitutionVariables)) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "module profile", 
					"not valid com.tibco.neo.svar.svarmodel.SubstitutionVariables." });
			throw new ValidationException(message);
		}
		org.eclipse.bpel.model.Process model = (org.eclipse.bpel.model.Process)processModel;
		SubstitutionVariables sVars = (SubstitutionVariables)moduleProfileModel;
		
		// Passing the substitution variables into the context lets VariableValidator resolve the
		// property references that it checks.
		ProcessValidationContext context = new BWProcessValidationContextImpl(model,sVars);
		Iterator<Variable> itr = BWCoreValidationHelper.getProcessProperties(model).iterator();
		VariableValidator varValidator = new VariableValidator();
		while(itr.hasNext()) {
			Variable processVar = itr.next();
			varValidator.validateProcessPropertyConfiguration(context, processVar);
		}
		
		return new ValidationResultImpl(context.getProblems());
	}
	
	/**
	 * Checks each process variable's configuration and reports names that are declared more than
	 * once.
	 */
	@Override
	public ValidationResult validateProcessVariables(Object processModel) throws ValidationException {
		if(processModel == null) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "process", null });
			throw new ValidationException(message);
		}
		if(!(processModel instanceof org.eclipse.bpel.model.Process)) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "process", 
					"not valid org.eclipse.bpel.model.Process." });
			throw new ValidationException(message);
		}
		
		org.eclipse.bpel.model.Process model = (org.eclipse.bpel.model.Process)processModel;
	
		
		// This context is built without substitution variables, since only variable configuration
		// and names are checked.
		ProcessValidationContext context = new BWProcessValidationContextImpl(model);
		Iterator<Variable> itr = BWCoreValidationHelper.getProcessVariables(model).iterator();
		VariableValidator varValidator = new VariableValidator();
		// Names seen so far are kept in a list. The first occurrence of a name is never reported,
		// and each later repeat adds one error. For example, the names a, b, a yield a single
		// error for the second a.
		List<String> varNames=new ArrayList<String>();
		while(itr.hasNext()) {
			Variable processVar = itr.next();
			
			// The configuration check runs for every variable, duplicates included, before the
			// name is compared.
			varValidator.validateProcessVariableConfiguration(context, processVar);
			 if(varNames.contains(processVar.getName())){
				 LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_VARIABLE_DUPLICATION_ERROR, 
						 new String[] {processVar.getName(),model.getName()});
				 // The duplicate error is attached to the process model rather than to the
				 // repeated variable.
				 context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null ,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), model );
			 }
			 // Each name is added after the check, so a variable is never compared against itself.
			 varNames.add(processVar.getName());
		}
		
		return new ValidationResultImpl(context.getProblems());
	}

	/**
	 * Checks process properties against an external module profile. Unlike
	 * validateProcessProperties, it does no null or type checks, so an argument of the wrong type
	 * raises ClassCastException instead of ValidationException.
	 */
	public ValidationResult validateProcessPropertiesRelatedToExternalMP(
			Object processModel, Object moduleProfileModel, String projectName)
			throws ValidationException {

		org.eclipse.bpel.model.Process model = (org.eclipse.bpel.model.Process)processModel;
		SubstitutionVariables sVars = (SubstitutionVariables)moduleProfileModel;
		
		ProcessValidationContext context = new BWProcessValidationContextImpl(model,sVars);
		Iterator<Variable> itr = BWCoreValidationHelper.getProcessProperties(model).iterator();
		VariableValidator varValidator = new VariableValidator();
		while(itr.hasNext()) {
			Variable processVar = itr.next();
			// The project name is passed through for each property so the validator can check it
			// against the external profile.
			varValidator.validateProcessPropertyConfigurationForExternalMP(context, processVar,projectName);
		}
		
		return new ValidationResultImpl(context.getProblems());

	}

	

}
