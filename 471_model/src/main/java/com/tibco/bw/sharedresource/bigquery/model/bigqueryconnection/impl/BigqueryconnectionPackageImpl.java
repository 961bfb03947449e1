package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.neo.model.componentjar.ComponentjarPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class BigqueryconnectionPackageImpl extends EPackageImpl implements BigqueryconnectionPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass bigQueryConnectionEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass entityEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass entityColumnEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass selectorEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass updatorEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass entityConfigurationEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc
	 * -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private BigqueryconnectionPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/bigqueryconnection", BigqueryconnectionFactory.eINSTANCE);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static BigqueryconnectionPackage init() {
		if (isInited) return (BigqueryconnectionPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/bigqueryconnection");

		// Obtain or create and register package
		Object registeredBigqueryconnectionPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/bigqueryconnection");
		BigqueryconnectionPackageImpl theBigqueryconnectionPackage = registeredBigqueryconnectionPackage instanceof BigqueryconnectionPackageImpl ? (BigqueryconnectionPackageImpl)registeredBigqueryconnectionPackage : new BigqueryconnectionPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		ComponentjarPackage.eINSTANCE.eClass();
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theBigqueryconnectionPackage.createPackageContents();

		// Initialize created meta-data
		theBigqueryconnectionPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBigqueryconnectionPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/bigqueryconnection", theBigqueryconnectionPackage);
		return theBigqueryconnectionPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getBigQueryConnection() {
		return bigQueryConnectionEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_Uid() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_Url() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_UserName() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_Password() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_AuthType() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_BasicAuth() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(5);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_Jsonfilepath() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(6);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_ApiKey() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(7);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_UserId() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(8);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_ApiUrl() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(9);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_ProjectID() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(10);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_DatasetName() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(11);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_MaxReconnectAttempts() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(12);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_ReconnectInterval() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(13);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getBigQueryConnection_RefreshToken() {
		return (EAttribute)bigQueryConnectionEClass.getEStructuralFeatures().get(14);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getBigQueryConnection_Selector() {
		return (EReference)bigQueryConnectionEClass.getEStructuralFeatures().get(15);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getBigQueryConnection_Updator() {
		return (EReference)bigQueryConnectionEClass.getEStructuralFeatures().get(16);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getEntity() {
		return entityEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntity_EntityName() {
		return (EAttribute)entityEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getEntity_EntityConfiguration() {
		return (EReference)entityEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getEntityColumn() {
		return entityColumnEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_Name() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_Datatype() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_DatatypeIntValue() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_PrimaryKey() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_NotNull() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_JoinTo() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(5);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_UserKey() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(6);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_EntityName() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(7);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_Use() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(8);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_ChildEntity() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(9);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_Values() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(10);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_XsdType() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(11);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_Mode() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(12);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityColumn_SubFieldsTypeMap() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(13);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getSelector() {
		return selectorEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getSelector_Entity() {
		return (EReference)selectorEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSelector_Name() {
		return (EAttribute)selectorEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSelector_Description() {
		return (EAttribute)selectorEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSelector_DummyNode() {
		return (EAttribute)selectorEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSelector_Uuid() {
		return (EAttribute)selectorEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSelector_AllowKeys() {
		return (EAttribute)selectorEClass.getEStructuralFeatures().get(5);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSelector_EnableLoopDetection() {
		return (EAttribute)selectorEClass.getEStructuralFeatures().get(6);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getUpdator() {
		return updatorEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getUpdator_Entity() {
		return (EReference)updatorEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getUpdator_Name() {
		return (EAttribute)updatorEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getUpdator_Description() {
		return (EAttribute)updatorEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getUpdator_DummyNode() {
		return (EAttribute)updatorEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getUpdator_Uuid() {
		return (EAttribute)updatorEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getUpdator_AllowKeys() {
		return (EAttribute)updatorEClass.getEStructuralFeatures().get(5);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getEntityConfiguration() {
		return entityConfigurationEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getEntityConfiguration_ColumnList() {
		return (EReference)entityConfigurationEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getEntityConfiguration_Child() {
		return (EReference)entityConfigurationEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityConfiguration_EntityName() {
		return (EAttribute)entityConfigurationEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEntityConfiguration_ColumnOrder() {
		return (EAttribute)entityConfigurationEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public BigqueryconnectionFactory getBigqueryconnectionFactory() {
		return (BigqueryconnectionFactory)getEFactoryInstance();
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		bigQueryConnectionEClass = createEClass(BIG_QUERY_CONNECTION);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__UID);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__URL);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__USER_NAME);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__PASSWORD);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__AUTH_TYPE);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__BASIC_AUTH);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__JSONFILEPATH);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__API_KEY);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__USER_ID);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__API_URL);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__PROJECT_ID);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__DATASET_NAME);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__RECONNECT_INTERVAL);
		createEAttribute(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__REFRESH_TOKEN);
		createEReference(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__SELECTOR);
		createEReference(bigQueryConnectionEClass, BIG_QUERY_CONNECTION__UPDATOR);

		entityEClass = createEClass(ENTITY);
		createEAttribute(entityEClass, ENTITY__ENTITY_NAME);
		createEReference(entityEClass, ENTITY__ENTITY_CONFIGURATION);

		entityConfigurationEClass = createEClass(ENTITY_CONFIGURATION);
		createEReference(entityConfigurationEClass, ENTITY_CONFIGURATION__COLUMN_LIST);
		createEReference(entityConfigurationEClass, ENTITY_CONFIGURATION__CHILD);
		createEAttribute(entityConfigurationEClass, ENTITY_CONFIGURATION__ENTITY_NAME);
		createEAttribute(entityConfigurationEClass, ENTITY_CONFIGURATION__COLUMN_ORDER);

		entityColumnEClass = createEClass(ENTITY_COLUMN);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__NAME);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__DATATYPE);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__DATATYPE_INT_VALUE);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__PRIMARY_KEY);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__NOT_NULL);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__JOIN_TO);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__USER_KEY);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__ENTITY_NAME);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__USE);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__CHILD_ENTITY);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__VALUES);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__XSD_TYPE);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__MODE);
		createEAttribute(entityColumnEClass, ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP);

		selectorEClass = createEClass(SELECTOR);
		createEReference(selectorEClass, SELECTOR__ENTITY);
		createEAttribute(selectorEClass, SELECTOR__NAME);
		createEAttribute(selectorEClass, SELECTOR__DESCRIPTION);
		createEAttribute(selectorEClass, SELECTOR__DUMMY_NODE);
		createEAttribute(selectorEClass, SELECTOR__UUID);
		createEAttribute(selectorEClass, SELECTOR__ALLOW_KEYS);
		createEAttribute(selectorEClass, SELECTOR__ENABLE_LOOP_DETECTION);

		updatorEClass = createEClass(UPDATOR);
		createEReference(updatorEClass, UPDATOR__ENTITY);
		createEAttribute(updatorEClass, UPDATOR__NAME);
		createEAttribute(updatorEClass, UPDATOR__DESCRIPTION);
		createEAttribute(updatorEClass, UPDATOR__DUMMY_NODE);
		createEAttribute(updatorEClass, UPDATOR__UUID);
		createEAttribute(updatorEClass, UPDATOR__ALLOW_KEYS);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("bigqueryconnection");
		setNsPrefix("bigqueryconnection");
		setNsURI("http://ns.tibco.com/bw/sharedresource/bigqueryconnection");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		bigQueryConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		entityEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		entityConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		entityColumnEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		selectorEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		updatorEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(bigQueryConnectionEClass, BigQueryConnection.class, "BigQueryConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBigQueryConnection_Uid(), ecorePackage.getEString(), "uid", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_Url(), ecorePackage.getEString(), "url", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_AuthType(), ecorePackage.getEString(), "authType", "Service Account Key", 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_BasicAuth(), ecorePackage.getEBoolean(), "basicAuth", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_Jsonfilepath(), ecorePackage.getEString(), "jsonfilepath", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_ApiKey(), ecorePackage.getEString(), "apiKey", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_UserId(), ecorePackage.getEString(), "userId", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_ApiUrl(), ecorePackage.getEString(), "apiUrl", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_ProjectID(), ecorePackage.getEString(), "projectID", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_DatasetName(), ecorePackage.getEString(), "datasetName", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_MaxReconnectAttempts(), ecorePackage.getEString(), "maxReconnectAttempts", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_ReconnectInterval(), ecorePackage.getEString(), "reconnectInterval", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBigQueryConnection_RefreshToken(), ecorePackage.getEString(), "refreshToken", null, 0, 1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBigQueryConnection_Selector(), getSelector(), null, "selector", null, 0, -1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBigQueryConnection_Updator(), getUpdator(), null, "updator", null, 0, -1, BigQueryConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entityEClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntity_EntityName(), ecorePackage.getEString(), "entityName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntity_EntityConfiguration(), getEntityConfiguration(), null, "entityConfiguration", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entityConfigurationEClass, EntityConfiguration.class, "EntityConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEntityConfiguration_ColumnList(), getEntityColumn(), null, "columnList", null, 0, -1, EntityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntityConfiguration_Child(), getEntityConfiguration(), null, "child", null, 0, -1, EntityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityConfiguration_EntityName(), ecorePackage.getEString(), "entityName", null, 0, 1, EntityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityConfiguration_ColumnOrder(), ecorePackage.getEString(), "columnOrder", null, 0, 1, EntityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entityColumnEClass, EntityColumn.class, "EntityColumn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntityColumn_Name(), ecorePackage.getEString(), "name", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Datatype(), ecorePackage.getEString(), "datatype", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_DatatypeIntValue(), ecorePackage.getEInt(), "datatypeIntValue", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_PrimaryKey(), ecorePackage.getEBoolean(), "primaryKey", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_NotNull(), ecorePackage.getEBoolean(), "notNull", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_JoinTo(), ecorePackage.getEString(), "joinTo", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_UserKey(), ecorePackage.getEBoolean(), "userKey", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_EntityName(), ecorePackage.getEString(), "entityName", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Use(), ecorePackage.getEBoolean(), "use", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_ChildEntity(), ecorePackage.getEString(), "childEntity", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Values(), ecorePackage.getEBoolean(), "values", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_XsdType(), ecorePackage.getEString(), "xsdType", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Mode(), ecorePackage.getEString(), "mode", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		EGenericType g1 = createEGenericType(ecorePackage.getEMap());
		EGenericType g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		EGenericType g3 = createEGenericType();
		g1.getETypeArguments().add(g3);
		initEAttribute(getEntityColumn_SubFieldsTypeMap(), g1, "subFieldsTypeMap", null, 0, 1, EntityColumn.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(selectorEClass, Selector.class, "Selector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSelector_Entity(), getEntity(), null, "entity", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelector_Name(), ecorePackage.getEString(), "name", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelector_Description(), ecorePackage.getEString(), "description", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelector_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelector_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelector_AllowKeys(), ecorePackage.getEBoolean(), "allowKeys", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelector_EnableLoopDetection(), ecorePackage.getEBoolean(), "enableLoopDetection", null, 0, 1, Selector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(updatorEClass, Updator.class, "Updator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUpdator_Entity(), getEntity(), null, "entity", null, 0, 1, Updator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdator_Name(), ecorePackage.getEString(), "name", null, 0, 1, Updator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdator_Description(), ecorePackage.getEString(), "description", null, 0, 1, Updator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdator_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", null, 0, 1, Updator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdator_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, Updator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdator_AllowKeys(), ecorePackage.getEBoolean(), "allowKeys", null, 0, 1, Updator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/bigqueryconnection");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";		
		addAnnotation
		  (bigQueryConnectionEClass, 
		   source, 
		   new String[] {
		   });
		addAnnotation
		  (entityEClass, 
		   source, 
		   new String[] {
		   });
		addAnnotation
		  (entityConfigurationEClass, 
		   source, 
		   new String[] {
		   });
		addAnnotation
		  (entityColumnEClass, 
		   source, 
		   new String[] {
		   });
		addAnnotation
		  (selectorEClass, 
		   source, 
		   new String[] {
		   });
		addAnnotation
		  (updatorEClass, 
		   source, 
		   new String[] {
		   });
	}

} //BigqueryconnectionPackageImpl
