package com.tibco.bw.validation.module;

import com.tibco.bw.validation.ResourceValidationContext;

import java.util.Map;

/**
 * Model object provided as an input for module configuration validation.
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link #createError(String, String, String, Object)} or {@link #createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface ModuleConfigValidationContext extends ResourceValidationContext {

	/** 
	 * @return The EMF model of the Composite
	 */
    public Object getComposite();

	/** 
	 * @return The metadata model of the Module
	 */
    public Object getModulePropertiesModel();
    
   /** 
    * @return The name of the module
    */
   public String getModuleName();
   
   /** 
    * @return The metadata information of the module
    */
   public Map<String, String> getModuleMetadataHeaders();
    
}
