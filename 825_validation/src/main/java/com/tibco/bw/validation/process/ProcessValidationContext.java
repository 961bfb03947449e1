package com.tibco.bw.validation.process;

import com.tibco.bw.validation.ResourceValidationContext;

/**
 * Model object provided as an input to the methods called in this class 
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link #createError(String, String, String, Object)} or {@link #createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */

public interface ProcessValidationContext extends ResourceValidationContext {

	/**
	 * Get the Process name from the Composite Service model
	 * 
	 * @return The process name
	 */
    public String getProcessName();

    /**
     * @return The EMF model of the Composite Service
     */    
    public Object getComponent();
    
    /**
     * The AE model of this process
     * @return
     */
    public Object getProcessModel();
    
    /**
     * Typed Object, so callers cast to the profile model they expect.
     */
    public Object getModuleProfileModel();
    
    public boolean isSharedModuleProcess();
    
    /**
     * Unlike isSingletonProcess, this flag is writable through the context.
     */
    public void setSharedModuleProcess(boolean isShared);
    
    public boolean isSingletonProcess();
    
    /**
     * Resolves another process by name; the process under validation comes from getProcessModel.
     */
    public Object getReferencedProcessModel(String processName);

}
