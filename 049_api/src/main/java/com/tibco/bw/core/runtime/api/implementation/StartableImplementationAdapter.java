package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * An interface that provides an adapter facility to the runtime for Startable implementations allowing implementations
 * the chance to initialized and intercepted at well defined points in their runtime lifecycle.
 *
 */
public interface StartableImplementationAdapter extends ImplementationAdapter {

    /**
     * This method is called to allow the Implementation to initialize before it is started and is usually done after it
     * is initialized. This will be called on transitions from stopped to started and also after a redeploy is carried
     * out.
     * 
     * @param context Provides a context into the environment that the Implementation is running in, where appropriate.
     * @throws Exception if an error occurs
     */
    public void startImplementation(final ComponentContext context) throws Exception;

    /**
     * This method will be called before any Startable JavaBeans Bean is destroyed or stopped.
     * 
     * @param context Provides a context into the environment that the Implementation is running in, where appropriate.
     * @throws Exception if an error occurs
     */
    public void stopImplementation(final ComponentContext context) throws Exception;
}
