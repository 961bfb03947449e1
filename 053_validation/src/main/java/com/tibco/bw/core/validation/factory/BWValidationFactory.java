/*
 * Creates the validators, validation contexts and problem objects used by the BW validation code.
 * Each is returned as its framework interface while a concrete BW implementation is built. Every
 * create method constructs a new object on each call and keeps no state, so callers may use
 * INSTANCE or any instance alike. Validators that load referenced WSDL, schema or other resources
 * take a ReferencedResourceResolver through their constructor, and the shorter overloads of the
 * process and shared-resource methods pass null for it.
 */
package com.tibco.bw.core.validation.factory;

import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.emf.BWEMFConfigurationValidator;
import com.tibco.bw.core.validation.module.BWModuleCompositeValidatorImpl;
import com.tibco.bw.core.validation.module.BWModuleConfigurationProfileValidatorImpl;
import com.tibco.bw.core.validation.module.BWModuleMetadataValidatorImpl;
import com.tibco.bw.core.validation.module.properties.BWPropertyValidatorImpl;
import com.tibco.bw.core.validation.process.BWProblem;
import com.tibco.bw.core.validation.process.BWProcessValidationContextImpl;
import com.tibco.bw.core.validation.process.BWProcessValidator;
import com.tibco.bw.core.validation.sharedresource.BWSharedResourceValidationContextImpl;
import com.tibco.bw.core.validation.sharedresource.BWSharedResourceValidator;
import com.tibco.bw.core.validation.sharedvariables.BWSharedVariablesConfigurationValidator;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.emf.EMFConfigurationValidator;
import com.tibco.bw.validation.module.ModuleCompositeValidator;
import com.tibco.bw.validation.module.ModuleConfigurationProfileValidator;
import com.tibco.bw.validation.module.ModuleMetadataValidator;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.bw.validation.process.ProcessValidator;
import com.tibco.bw.validation.properties.PropertyValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceValidator;
import com.tibco.bw.validation.sharedvariables.SharedVariablesConfigurationValidator;

import org.eclipse.emf.ecore.EObject;

public class BWValidationFactory {

	/**
	 * Shared instance through which callers reach the factory; the class has no fields of its own,
	 * so it carries no state.
	 */
	public static BWValidationFactory INSTANCE = new BWValidationFactory();

	/**
	 * Delegates with a null resolver, so the returned process validator is given no way to load
	 * referenced resources.
	 */
	public ProcessValidator createProcessValidator(boolean isRuntime) {
		return createProcessValidator(isRuntime, null);
	}

	/**
	 * isRuntime and the resolver are handed unchanged to the BWProcessValidator constructor, and
	 * the resolver may be null, as the overload above shows.
	 */
	public ProcessValidator createProcessValidator(boolean isRuntime,
			ReferencedResourceResolver referencedResourceLoader) {
		return new BWProcessValidator(isRuntime, referencedResourceLoader);
	}

	/**
	 * Follows the same pattern as the process validator: the no-argument form delegates with a
	 * null resolver.
	 */
	public SharedResourceValidator createSharedResourceValidator() {
		return createSharedResourceValidator(null);
	}

	public SharedResourceValidator createSharedResourceValidator(
			ReferencedResourceResolver referencedResourceLoader) {
		return new BWSharedResourceValidator(referencedResourceLoader);
	}

	public PropertyValidator createPropertyValidator() {
		return new BWPropertyValidatorImpl();		
	}

	public ModuleMetadataValidator createModuleMetadataValidator() {
		return new BWModuleMetadataValidatorImpl();
	}

	/**
	 * Uses the no-argument constructor rather than passing a null resolver to the overload below.
	 */
	public ModuleCompositeValidator createModuleCompositeValidator() {
		return new BWModuleCompositeValidatorImpl();
	}

	public ModuleCompositeValidator createModuleCompositeValidator(
			ReferencedResourceResolver referencedResourceLoader) {
		return new BWModuleCompositeValidatorImpl(referencedResourceLoader);
	}
	public EMFConfigurationValidator createEMFConfigurationValidator(){
		return new BWEMFConfigurationValidator();
	}
	
	/**
	 * The configuration-profile and shared-variables validators have only resolver-taking factory
	 * methods here.
	 */
	public ModuleConfigurationProfileValidator createModuleConfigurationProfileValidator(
			ReferencedResourceResolver referencedResourceLoader) {
		return new BWModuleConfigurationProfileValidatorImpl(referencedResourceLoader);
	}
	
	public SharedVariablesConfigurationValidator createSharedVariablesConfigurationValidator(
			ReferencedResourceResolver referencedResourceLoader) {
		return new BWSharedVariablesConfigurationValidator(referencedResourceLoader);
	}
	
	/**
	 * Each context wraps the model passed in, and a new context is made for every call.
	 */
	public ProcessValidationContext createProcessValidationContext(org.eclipse.bpel.model.Process process) {
		return new BWProcessValidationContextImpl(process);
	}

	public ResourceValidationContext createResourceValidationContext(EObject resourceModel) {
		return new BWResourceValidationContextImpl(resourceModel);
	}
	
	public SharedResourceValidationContext createSharedResourceValidationContext(EObject resourceModel) {
		return new BWSharedResourceValidationContextImpl(resourceModel);
	}

	/**
	 * Returns a fresh BWProblem on each call.
	 */
	public Problem createProblem() {
		return new BWProblem();
	}

}
