package com.tibco.bw.validation.sharedresource;

import com.tibco.bw.validation.ResourceValidationContext;

/**
 * Model object provided as an input to the methods called in {@link SharedResourceConfigurationValidator}
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link #createError(String, String, String, Object)} or {@link #createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface SharedResourceValidationContext extends ResourceValidationContext {

	/**
	 * @return The EMF model for the shared resource (AbstractResourceModel)
	 */
	public Object getSharedResourceModel();
	
	/**
	 * Resolves and returns the EMF model for a shared resource referenced from the
	 * provided model
	 * 
	 * @param resourceSubstitutionBinding The model object of the resource in the shared resource model
	 * 
	 * @return The EMF model of the referenced shared resource
	 */
	public Object getReferencedSharedResourceModel(String resourceSubstitutionBinding);	
	
	/**
	 * @param ModelValue
	 * @return Binding Property name 
	 */
	public String getSubstitutionBindingPropertyName(String ModelValue);
	
	/**
	 * @return The name of the Shared resource
	 */
	public String getSharedResourceName();
	
}
