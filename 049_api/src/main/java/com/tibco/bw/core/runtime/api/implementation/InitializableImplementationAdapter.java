package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * An interface that provides an adapter facility to the runtime for Initializable implementations allowing
 * implementations the chance to initialized and intercepted at well defined points in their runtime lifecycle.
 * <p>
 * The interface serves two purposes, first to provide a context for relevant new composite hot deployment features like
 * the composite redeploy( run on initImplementation), and composite undeploy (run on destroyImplementation), and second
 * to facilitate a simple view for Initializable interface automatically defined by our SPI interface tools.
 * 
 * 
 */
@Deprecated
public interface InitializableImplementationAdapter extends ImplementationAdapter {

    /**
     * This method is called to allow the Implementation to initialize before it is started. This will be called on
     * transitions from stopped to started and also after a redeploy is carried out.
     * 
     * @param context Provides a context into the environment that the Implementation is running in, where appropriate.
     * @param isRedeploy Set to true if the call is as a result of a redeploy.
     * @throws Exception if an error occurs
     */
    public void initImplementation(ComponentContext context, boolean isRedeploy) throws Exception;

    /**
     * This method will be called before an Initializable JavaBeans Bean is destroyed.
     * 
     * @param context Provides a context into the environment that the Implementation is running in, where appropriate.
     * @param isRedeploy Set to true if the call is as a result of a redeploy.
     * @throws Exception if an error occurs
     */
    public void destroyImplementation(ComponentContext context, boolean isRedeploy) throws Exception;
}
