package com.tibco.bw.core.runtime.api.databinding;

/**
 * Base interface for converters.
 */
public interface Converter<S, T>
{
    /**
     * Class tokens keep S and T available at run time, since generics are erased.
     */
    public Class<S> getSourceObjectType();
    
    public Class<T> getTargetObjectType();
    
    /**
     * Returns the weight of the converter.
     * 
     * @return The weight of the converter.
     */
    public int getWeight();

}
