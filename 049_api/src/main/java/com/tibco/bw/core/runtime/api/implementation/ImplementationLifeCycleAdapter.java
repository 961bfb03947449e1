package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * init runs at composite deployment and destroy at undeployment. Both declare throws Exception, so
 * an implementation may fail either step.
 */
public interface ImplementationLifeCycleAdapter extends ImplementationAdapter {
    /**
     * An implementation context can implement this interface and will be delivered an initImplementation callback at
     * the time of component initialization (composite deployment)
     * 
     * @param componentContext the component context uniquely identifying this component
     */
    public void initImplementation(ComponentContext componentContext) throws Exception;

    /**
     * An implementation context can implement this interface and will be delivered a destroyImplementation callback at
     * the time of component destruction (composite undeployment)
     * 
     * @param componentContext the component context uniquely identifying this component
     */
    public void destroyImplementation(ComponentContext componentContext) throws Exception;
}
