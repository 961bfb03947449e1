package com.tibco.bw.core.runtime.api.implementation;

/**
 * Base interface for all implementation adapters.
 * 
 */
public interface ImplementationAdapter {}
