/*
 * Creates Redis shared resource model objects, either directly or through EMF's reflective create,
 * and finds the factory registered under RedisPackage's namespace URI.
 */
package com.tibco.bw.sharedresource.redis.model.redis.impl;

import com.tibco.bw.sharedresource.redis.model.redis.RedisFactory;
import com.tibco.bw.sharedresource.redis.model.redis.RedisPackage;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** EMF factory of the Redis shared resource model. */
public class RedisFactoryImpl extends EFactoryImpl implements RedisFactory {

	/** The factory registered for the package's namespace, else a new one. */
	public static RedisFactory init() {
		// A null lookup means no factory is registered yet, so a new one is made.
		RedisFactory theRedisFactory = (RedisFactory) EPackage.Registry.INSTANCE.getEFactory(RedisPackage.eNS_URI);
		return theRedisFactory != null ? theRedisFactory : new RedisFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// REDIS_SHARED_RESOURCE is the one classifier accepted; any other class raises
		// IllegalArgumentException with its name.
		if (eClass.getClassifierID() == RedisPackage.REDIS_SHARED_RESOURCE) {
			return createRedisSharedResource();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public RedisSharedResource createRedisSharedResource() {
		// Each call returns a new object.
		return new RedisSharedResourceImpl();
	}

	public RedisPackage getRedisPackage() {
		return (RedisPackage) getEPackage();
	}
}
