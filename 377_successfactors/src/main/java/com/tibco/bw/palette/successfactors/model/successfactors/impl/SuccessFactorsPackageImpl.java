package com.tibco.bw.palette.successfactors.model.successfactors.impl;

import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsFactory;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 *
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SuccessFactorsPackageImpl extends EPackageImpl implements SuccessFactorsPackage {
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private SuccessFactorsPackageImpl() {
		super("http://ns.tibco.com/bw/palette/successfactors", SuccessFactorsFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * This method is used to initialize {@link SuccessFactorsPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SuccessFactorsPackage init() {
		if (isInited) return (SuccessFactorsPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/successfactors");

		// Obtain or create and register package
		SuccessFactorsPackageImpl theSuccessFactorsPackage = (SuccessFactorsPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/successfactors") instanceof SuccessFactorsPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/successfactors") : new SuccessFactorsPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSuccessFactorsPackage.createPackageContents();

		// Initialize created meta-data
		theSuccessFactorsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSuccessFactorsPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/successfactors", theSuccessFactorsPackage);
		return theSuccessFactorsPackage;
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData <em>Consume OData</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Consume OData</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData
	 * @generated
	 */
	@Override
	public EClass getConsumeOData() {
		return consumeODataEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getConnectionReference <em>Connection Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Reference</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getConnectionReference()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_ConnectionReference() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceReference <em>Service Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Reference</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceReference()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_ServiceReference() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceNode <em>Service Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Node</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceNode()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_ServiceNode() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getOperation <em>Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getOperation()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_Operation() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceName <em>Service Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Name</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceName()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_ServiceName() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getDisplayServiceName <em>Display Service Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Display Service Name</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getDisplayServiceName()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_DisplayServiceName() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getRootServiceNode <em>Root Service Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Root Service Node</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getRootServiceNode()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_RootServiceNode() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getSharedResourceName <em>Shared Resource Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Resource Name</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getSharedResourceName()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_SharedResourceName() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getBatchSize <em>Batch Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Batch Size</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getBatchSize()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_BatchSize() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getTimeOut <em>Time Out</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Time Out</em>'.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getTimeOut()
	 * @see #getConsumeOData()
	 * @generated
	 */
	@Override
	public EAttribute getConsumeOData_TimeOut() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	@Override
	public SuccessFactorsFactory getSuccessFactorsFactory() {
		return (SuccessFactorsFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

    private EClass consumeODataEClass = null;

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
		consumeODataEClass = createEClass(0);
		createEAttribute(consumeODataEClass, 1);
		createEAttribute(consumeODataEClass, 2);
		createEAttribute(consumeODataEClass, 3);
		createEAttribute(consumeODataEClass, 4);
		createEAttribute(consumeODataEClass, 5);
		createEAttribute(consumeODataEClass, 6);
		createEAttribute(consumeODataEClass, 7);
		createEAttribute(consumeODataEClass, 8);
		createEAttribute(consumeODataEClass, 9);
		createEAttribute(consumeODataEClass, 10);
	}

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
		setName("successfactors");
		setNsPrefix("successfactors");
		setNsURI("http://ns.tibco.com/bw/palette/successfactors");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel"); 
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		consumeODataEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(consumeODataEClass, ConsumeOData.class, "ConsumeOData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConsumeOData_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceReference(), theXMLTypePackage.getQName(), "serviceReference", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceNode(), ecorePackage.getEString(), "serviceNode", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_DisplayServiceName(), ecorePackage.getEString(), "displayServiceName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_RootServiceNode(), ecorePackage.getEString(), "rootServiceNode", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_SharedResourceName(), ecorePackage.getEString(), "sharedResourceName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_BatchSize(), ecorePackage.getEInt(), "batchSize", "1", 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_TimeOut(), ecorePackage.getEInt(), "timeOut", "0", 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/successfactors");
	}

} //SuccessFactorsPackageImpl
