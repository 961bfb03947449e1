package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * Undeploy happens in two steps. prepareToUndeployImplementation starts the wind-down, and the
 * implementation reports that it is done through CompletionCallback.
 */
public interface AsyncUndeployableImplementationAdapter extends ImplementationAdapter {

    /**
     * An implementation context can implement this interface and will be delivered a prepareToUndeployImplementation
     * call just prior to a undeploy of an implementation.
     * 
     * This gives the implementation the chance to complete any actions that maybe in progress. Once the implementation
     * calls back to the implementation adapter, then the implementation will be undeployed.
     * 
     * @param componentContext the unique component context
     * @param callback the callback to be called when the implementation is ready to undeploy
     */
    public void prepareToUndeployImplementation(ComponentContext componentContext, CompletionCallback callback);

    /**
     * Undeploy may go ahead without this call, so an implementation must not count on finishing
     * its work first.
     */
    public interface CompletionCallback {
        /**
         * Once the implementation has performed it's last action, it can call back into the implementation adapter. If
         * for some reason the implementation request to logically undeploy doesn't get a chance to call back into the
         * implementation before BW forcebly undeploys the implementation, then the implementation will be undeployed
         * anyway.
         * 
         * @param componentContext the component context uniquely identifying this component
         */
        public void readyToUndeployImplementation(ComponentContext componentContext);
    }
}
