package com.tibco.bw.core.model.util;

public interface ISimpleCacheFactory {

	/**
	 * Extension type id for cache factory implementations.
	 */
	public static final String EXTENSION_TYPE_ID = "simple.cache.factory";
	
	/**
	 * Gets the cache based on the model type
	 * 
	 * @param type the model type
	 * 
	 * @return the {@link ISimpleCache cache}
	 */
	public <MODEL> ISimpleCache<MODEL> getCache(Class<MODEL> type);
}
