package com.tibco.bw.core.runtime.api;

import com.tibco.bw.core.runtime.api.context.ComponentContext;
import com.tibco.bw.core.runtime.api.context.PropertyChangeContext;

import java.util.List;

/**
 * <code>DynamicPropertyAdapter</code> should be used by the service to make dynamic property service .
 * <p>
 * implement a <code>DynamicPropertyAdapter</code> interface to support dynamic property reload.
 * </p>
 * 
 * @see Component
 */
public interface DynamicPropertyAdapter extends TypeAdapter {

    /**
     * Update the properties 
     * @param compoentcontext    : the component context
     * @param propertyChangeList : the property change contexts
     * @return the exception that occurred, or null
     */
    public Exception updateProperties(ComponentContext compoentcontext,List<PropertyChangeContext> propertyChangeList ) throws Exception;
}
