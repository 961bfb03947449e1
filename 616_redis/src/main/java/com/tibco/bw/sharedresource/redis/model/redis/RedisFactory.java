/*
 * Interface of the EMF factory that creates RedisSharedResource objects; eINSTANCE is built by
 * RedisFactoryImpl.init() when the interface is first initialized.
 */
package com.tibco.bw.sharedresource.redis.model.redis;

import com.tibco.bw.sharedresource.redis.model.redis.impl.RedisFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface RedisFactory extends EFactory {
	RedisFactory eINSTANCE = RedisFactoryImpl.init();

	RedisSharedResource createRedisSharedResource();

	RedisPackage getRedisPackage();
}
