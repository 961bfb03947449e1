/*
 * Exposes SimpleCache's per-class caches through the ISimpleCacheFactory interface. register adds
 * the shared INSTANCE to the extension registry under "simple.cache.factory", and unregister
 * removes it again.
 */
package com.tibco.bw.thor.runtime.util;

import com.tibco.bw.core.model.util.ISimpleCache;
import com.tibco.bw.core.model.util.ISimpleCacheFactory;
import com.tibco.bw.core.model.util.SimpleExtensionRegistry;

public class SimpleCacheFactoryImpl implements ISimpleCacheFactory
{

    public static void register()
    {
        SimpleExtensionRegistry.INSTANCE.addExtension("simple.cache.factory", ISimpleCacheFactory.class,
            INSTANCE);
    }

    public static void unregister()
    {
        SimpleExtensionRegistry.INSTANCE.removeExtension("simple.cache.factory", ISimpleCacheFactory.class,
            INSTANCE);
    }

    public static SimpleCacheFactoryImpl INSTANCE = new SimpleCacheFactoryImpl();

    @Override
    public <MODEL> ISimpleCache<MODEL> getCache(Class<MODEL> modelClass)
    {
        // Delegates directly, so caches obtained through the factory are the same instances that
        // SimpleCache.getCache hands out, including the one BWXSDImportImpl uses.
        return SimpleCache.getCache(modelClass);
    }

}
