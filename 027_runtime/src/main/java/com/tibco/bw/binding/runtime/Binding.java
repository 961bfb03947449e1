package com.tibco.bw.binding.runtime;

import com.tibco.bw.binding.runtime.config.BindingConfiguration;

/**
 * Interface which define the common interface for each
 * ServiceBinding and ReferenceBinding
 */
public interface Binding {

	/**
	 * The Binding Provider would need to initialize itself
	 * In case of ReferenceBinding, any connection setup, etc.
	 * ..
	 * In case of ServiceBinding, get the model object and 
	 * read any applicable configuration
	 * 
	 * Framework guarantees that init() would be invoked before any other method
	 * in the binding
	 * @throws BindingException
	 */
	public void init() throws BindingException;
	
	/**
	 * Destroy the Binding
	 * 
	 * Framework will monitor the App module re-start and it will destroy
	 * the binding service of app module is being stopped
	 */
	public void destroy() throws BindingException;
	
	/**
	 * Get the Binding Configuration for this Binding
	 * @return BindingConfiguration
	 */
	public BindingConfiguration getBindingConfiguration();

}
