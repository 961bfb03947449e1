package com.tibco.bw.palette.redis.model.redis;

import com.tibco.bw.palette.redis.model.redis.impl.RedisPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects
 * to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.redis.model.redis.RedisFactory
 * @generated
 */
public interface RedisPackage extends EPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNAME = "redis";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/redis";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_PREFIX = "redis";

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    RedisPackage eINSTANCE = RedisPackageImpl.init();

    /**
     * The meta object id for the '
     * {@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl <em>Redis Command</em>}'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl
     * @see com.tibco.bw.palette.redis.model.redis.impl.RedisPackageImpl#getRedisCommand()
     * @generated
     */
    int REDIS_COMMAND = 0;

    /**
     * The feature id for the '<em><b>Redis Connection</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND__REDIS_CONNECTION = 0;

    /**
     * The feature id for the '<em><b>Data Type</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND__DATA_TYPE = 1;

    /**
     * The feature id for the '<em><b>Command</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND__COMMAND = 2;

    /**
     * The feature id for the '<em><b>Operation Type</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND__OPERATION_TYPE = 3;

    /**
     * The feature id for the '<em><b>Gen Operation</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND__GEN_OPERATION = 4;

    /**
     * The feature id for the '<em><b>Bkwd Comp Flag</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND__BKWD_COMP_FLAG = 5;

    /**
     * The number of structural features of the '<em>Redis Command</em>' class. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REDIS_COMMAND_FEATURE_COUNT = 6;

    /**
     * Returns the meta object for class '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand <em>Redis Command</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Redis Command</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand
     * @generated
     */
    EClass getRedisCommand();

    /**
     * Returns the meta object for the attribute '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getRedisConnection
     * <em>Redis Connection</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Redis Connection</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand#getRedisConnection()
     * @see #getRedisCommand()
     * @generated
     */
    EAttribute getRedisCommand_RedisConnection();

    /**
     * Returns the meta object for the attribute '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getDataType <em>Data Type</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Data Type</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand#getDataType()
     * @see #getRedisCommand()
     * @generated
     */
    EAttribute getRedisCommand_DataType();

    /**
     * Returns the meta object for the attribute '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getCommand <em>Command</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Command</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand#getCommand()
     * @see #getRedisCommand()
     * @generated
     */
    EAttribute getRedisCommand_Command();

    /**
     * Returns the meta object for the attribute '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getOperationType <em>Operation
     * Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Operation Type</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand#getOperationType()
     * @see #getRedisCommand()
     * @generated
     */
    EAttribute getRedisCommand_OperationType();

    /**
     * Returns the meta object for the attribute '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#getGenOperation <em>Gen
     * Operation</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Gen Operation</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand#getGenOperation()
     * @see #getRedisCommand()
     * @generated
     */
    EAttribute getRedisCommand_GenOperation();

    /**
     * Returns the meta object for the attribute '
     * {@link com.tibco.bw.palette.redis.model.redis.RedisCommand#isBkwdCompFlag <em>Bkwd Comp
     * Flag</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Bkwd Comp Flag</em>'.
     * @see com.tibco.bw.palette.redis.model.redis.RedisCommand#isBkwdCompFlag()
     * @see #getRedisCommand()
     * @generated
     */
    EAttribute getRedisCommand_BkwdCompFlag();

    /**
     * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    RedisFactory getRedisFactory();

    /**
     * <!-- begin-user-doc -->
     * <p>
     * Defines literals for the meta objects that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each operation of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * </p>
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '
         * {@link com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl <em>Redis Command</em>}'
         * class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.redis.model.redis.impl.RedisCommandImpl
         * @see com.tibco.bw.palette.redis.model.redis.impl.RedisPackageImpl#getRedisCommand()
         * @generated
         */
        EClass REDIS_COMMAND = eINSTANCE.getRedisCommand();

        /**
         * The meta object literal for the '<em><b>Redis Connection</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REDIS_COMMAND__REDIS_CONNECTION = eINSTANCE.getRedisCommand_RedisConnection();

        /**
         * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REDIS_COMMAND__DATA_TYPE = eINSTANCE.getRedisCommand_DataType();

        /**
         * The meta object literal for the '<em><b>Command</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REDIS_COMMAND__COMMAND = eINSTANCE.getRedisCommand_Command();

        /**
         * The meta object literal for the '<em><b>Operation Type</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REDIS_COMMAND__OPERATION_TYPE = eINSTANCE.getRedisCommand_OperationType();

        /**
         * The meta object literal for the '<em><b>Gen Operation</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REDIS_COMMAND__GEN_OPERATION = eINSTANCE.getRedisCommand_GenOperation();

        /**
         * The meta object literal for the '<em><b>Bkwd Comp Flag</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REDIS_COMMAND__BKWD_COMP_FLAG = eINSTANCE.getRedisCommand_BkwdCompFlag();

    }

} // RedisPackage
