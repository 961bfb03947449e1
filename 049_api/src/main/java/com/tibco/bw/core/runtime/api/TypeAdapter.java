package com.tibco.bw.core.runtime.api;

/**
 * <code>TypeAdapter</code> should be used to extend Composite service capabilities.
 * <p>
 * User can implement a <code>TypeAdapter</code> interface to support a data model specific invocation
 * </p>
 * 
 * @see Component
 */
public interface TypeAdapter {

}
