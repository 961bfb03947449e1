package com.tibco.bw.palette.redis.model.redis;

import com.tibco.bw.palette.redis.model.redis.impl.RedisFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.redis.model.redis.RedisPackage
 * @generated
 */
public interface RedisFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    RedisFactory eINSTANCE = RedisFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Redis Command</em>'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return a new object of class '<em>Redis Command</em>'.
     * @generated
     */
    RedisCommand createRedisCommand();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    RedisPackage getRedisPackage();

} // RedisFactory
