package com.tibco.bw.binding.odata.design.util;

/**
 * Lets callers look up an implementation registered for a type by its Class.
 */
public interface Adaptable {
    /**
     * Adapts to the implementation of the type.
     * 
     * @param <T>
     * @param clazz
     * @return <T>
     */
    public <T> T adapt(Class<T> clazz); 
    
    
    /**
     * Adapts the implementation to the type 
     * 
     * @param <T>
     * @param clazz
     * @param clazzImpl
     */
    public <T> void adapt(Class<T> clazz, T clazzImpl);

}
