package com.tibco.bw.palette.redis.model.redis.impl;

import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.model.redis.RedisFactory;
import com.tibco.bw.palette.redis.model.redis.RedisPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class RedisFactoryImpl extends EFactoryImpl implements RedisFactory {
    /**
     * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static RedisFactory init() {
        try {
            RedisFactory theRedisFactory = (RedisFactory) EPackage.Registry.INSTANCE
                    .getEFactory("http://ns.tibco.com/bw/palette/redis");
            if (theRedisFactory != null) {
                return theRedisFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new RedisFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public RedisFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case RedisPackage.REDIS_COMMAND:
            return createRedisCommand();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public RedisCommand createRedisCommand() {
        RedisCommandImpl redisCommand = new RedisCommandImpl();
        return redisCommand;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public RedisPackage getRedisPackage() {
        return (RedisPackage) getEPackage();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @deprecated
     * @generated
     */
    @Deprecated
    public static RedisPackage getPackage() {
        return RedisPackage.eINSTANCE;
    }

} // RedisFactoryImpl
