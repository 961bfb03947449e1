package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * An interface that provides an adapter facility to the runtime for Installable implementations allowing implementations
 * the chance to initialized and intercepted at well defined points in their runtime lifecycle.
 * <p>
 * This interface provides hooks into the component lifecycle system and is called based on configuration information
 * about the component
 */
public interface InstallableImplementationAdapter extends ImplementationAdapter {

    /**
     * This method is called once to allow the Implementation to do the one time initialization
     * 
     * 
     * @param context Provides a context into the environment that the Implementation is running in, where appropriate.
     * @throws Exception if an error occurs
     */
    public void installImplementation(final ComponentContext context) throws Exception;

    /**
     * This method will be called once to allow the Implementation to do the release previous initialized resource
     * 
     * @param context Provides a context into the environment that the Implementation is running in, where appropriate.
     * @throws Exception if an error occurs
     */
    public void uninstallImplementation(final ComponentContext context) throws Exception;
}
