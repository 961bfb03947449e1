package com.tibco.bw.core.runtime.api.exception;

/**
 * 
 * A ConvertibleException contains an arbitrary object that a client may
 * <em>convert</em> to a substrate specific object.
 * 
 * For example, HTTP Binding provider can transfer transport specific
 * information encountered during transport handling to users via this
 * special exception to let users determine appropriate actions
 * on error-recovery.
 * 
 *
 */
public interface ConvertibleException {

    /**
     * Return the type of objects this exception can convert to.
     */
    public Class<?> getConvertibleType();
    
    /**
     * Return the converted object.
     */
    public Object getConvertible();
}
