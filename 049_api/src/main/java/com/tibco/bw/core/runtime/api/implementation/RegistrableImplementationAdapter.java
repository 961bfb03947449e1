package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * An interface that provides an adapter facility to the runtime for Registrable implementations allowing
 * implementations the chance to initialized and intercepted at well defined points in their runtime lifecycle.
 * <p>
 * The interface serves facilitate a simple view for Registrable interface automatically defined by our SPI interface
 * tools.
 * 
 *
 */
public interface RegistrableImplementationAdapter extends ImplementationAdapter {
    /**
     * An implementation context can implement this interface and will be delivered an registerImplementation call at the
     * time of component after the deploy (composite deployment)
     *
     * @param componentContext the component context uniquely identifying this component
     */
    public void registerImplementation(final ComponentContext componentContext) throws Exception;

    /**
     * An implementation context can implement this interface and will be delivered an unregisterImplementation call at
     * the time of component before the undeploy (composite undeployment)
     *
     * @param componentContext the component context uniquely identifying this component
     */
    public void unregisterImplementation(final ComponentContext componentContext) throws Exception;
}
