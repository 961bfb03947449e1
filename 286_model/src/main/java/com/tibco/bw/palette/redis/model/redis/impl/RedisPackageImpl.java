package com.tibco.bw.palette.redis.model.redis.impl;

import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.model.redis.RedisFactory;
import com.tibco.bw.palette.redis.model.redis.RedisPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class RedisPackageImpl extends EPackageImpl implements RedisPackage {
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass redisCommandEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package package URI
     * value.
     * <p>
     * Note: the correct way to create the package is via the static factory method {@link #init init()},
     * which also performs initialization of the package, or returns the registered package, if one
     * already exists. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.tibco.bw.palette.redis.model.redis.RedisPackage#eNS_URI
     * @see #init()
     * @generated
     */
    private RedisPackageImpl() {
        super(eNS_URI, RedisFactory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon
     * which it depends.
     * 
     * <p>
     * This method is used to initialize {@link RedisPackage#eINSTANCE} when that field is accessed.
     * Clients should not invoke it directly. Instead, they should simply access that field to obtain
     * the package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static RedisPackage init() {
        if (isInited)
            return (RedisPackage) EPackage.Registry.INSTANCE.getEPackage(RedisPackage.eNS_URI);

        // Obtain or create and register package
        RedisPackageImpl theRedisPackage = (RedisPackageImpl) (EPackage.Registry.INSTANCE
                .get(eNS_URI) instanceof RedisPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI)
                        : new RedisPackageImpl());

        isInited = true;

        // Create package meta-data objects
        theRedisPackage.createPackageContents();

        // Initialize created meta-data
        theRedisPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theRedisPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(RedisPackage.eNS_URI, theRedisPackage);
        return theRedisPackage;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getRedisCommand() {
        return redisCommandEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EAttribute getRedisCommand_RedisConnection() {
        return (EAttribute) redisCommandEClass.getEStructuralFeatures().get(0);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EAttribute getRedisCommand_DataType() {
        return (EAttribute) redisCommandEClass.getEStructuralFeatures().get(1);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EAttribute getRedisCommand_Command() {
        return (EAttribute) redisCommandEClass.getEStructuralFeatures().get(2);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EAttribute getRedisCommand_OperationType() {
        return (EAttribute) redisCommandEClass.getEStructuralFeatures().get(3);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EAttribute getRedisCommand_GenOperation() {
        return (EAttribute) redisCommandEClass.getEStructuralFeatures().get(4);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EAttribute getRedisCommand_BkwdCompFlag() {
        return (EAttribute) redisCommandEClass.getEStructuralFeatures().get(5);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public RedisFactory getRedisFactory() {
        return (RedisFactory) getEFactoryInstance();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any
     * invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        redisCommandEClass = createEClass(REDIS_COMMAND);
        createEAttribute(redisCommandEClass, REDIS_COMMAND__REDIS_CONNECTION);
        createEAttribute(redisCommandEClass, REDIS_COMMAND__DATA_TYPE);
        createEAttribute(redisCommandEClass, REDIS_COMMAND__COMMAND);
        createEAttribute(redisCommandEClass, REDIS_COMMAND__OPERATION_TYPE);
        createEAttribute(redisCommandEClass, REDIS_COMMAND__GEN_OPERATION);
        createEAttribute(redisCommandEClass, REDIS_COMMAND__BKWD_COMP_FLAG);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no
     * affect on any invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Initialize classes, features, and operations; add parameters
        initEClass(redisCommandEClass, RedisCommand.class, "RedisCommand", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getRedisCommand_RedisConnection(), ecorePackage.getEString(), "redisConnection", null,
                0, 1, RedisCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRedisCommand_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1,
                RedisCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRedisCommand_Command(), ecorePackage.getEString(), "command", null, 0, 1,
                RedisCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRedisCommand_OperationType(), ecorePackage.getEString(), "operationType", null, 0,
                1, RedisCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRedisCommand_GenOperation(), ecorePackage.getEString(), "genOperation", null, 0,
                1, RedisCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRedisCommand_BkwdCompFlag(), ecorePackage.getEBoolean(), "bkwdCompFlag", "true", 0,
                1, RedisCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource(eNS_URI);

        // Create annotations
        createCbactivityconfigAnnotations();
        createCbgeneralcontrolAnnotations();
    }

    /**
     * Initializes the annotations for <b>cbactivityconfig</b>. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void createCbactivityconfigAnnotations() {
        String source = "cbactivityconfig";
        addAnnotation(redisCommandEClass, source, new String[] { "isgenerate", "yes", "activitytype",
                "AsyncActivity", "bw5resourcetype", "" });
    }

    /**
     * Initializes the annotations for <b>cbgeneralcontrol</b>. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void createCbgeneralcontrolAnnotations() {
        String source = "cbgeneralcontrol";
        addAnnotation(getRedisCommand_DataType(), source,
                new String[] { "label", "parameter1:", "type", "AttributeBindingField", "control", "TextBox" });
        addAnnotation(getRedisCommand_Command(), source,
                new String[] { "label", "parameter2:", "type", "AttributeBindingField", "control", "TextBox" });
    }

} // RedisPackageImpl
