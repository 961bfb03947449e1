package com.tibco.bw.palette.s4hana.model.s4hana.impl;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class S4hanaPackageImpl extends EPackageImpl implements S4hanaPackage
{
  private EClass consumeODataEClass          = null;

  /**
   * Creates an instance of the model <b>Package</b>, registered with
   * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
   * package URI value.
   * <p>
   * Note: the correct way to create the package is via the static factory method
   * {@link #init init()}, which also performs initialization of the package, or returns the
   * registered package, if one already exists. <!-- begin-user-doc --> <!-- end-user-doc -->
   *
   * @see org.eclipse.emf.ecore.EPackage.Registry
   * @see com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage#eNS_URI
   * @see #init()
   * @generated
   */
  private S4hanaPackageImpl()
  {
    super(eNS_URI, S4hanaFactory.eINSTANCE);
  }

  private static boolean isInited = false;

  /**
   * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
   * upon which it depends. Simple dependencies are satisfied by calling this method on all
   * dependent packages before doing anything else. This method drives initialization for
   * interdependent packages directly, in parallel with this package, itself.
   * <p>
   * Of this package and its interdependencies, all packages which have not yet been registered by
   * their URI values are first created and registered. The packages are then initialized in two
   * steps: meta-model objects for all of the packages are created before any are initialized,
   * since one package's meta-model objects may refer to those of another.
   * <p>
   * Invocation of this method will not affect any packages that have already been initialized.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   *
   * @see #eNS_URI
   * @see #createPackageContents()
   * @see #initializePackageContents()
   * @generated
   */
  public static S4hanaPackage init()
  {
    if (isInited)
      return (S4hanaPackage) EPackage.Registry.INSTANCE.getEPackage(S4hanaPackage.eNS_URI);

    // Obtain or create and register package
    S4hanaPackageImpl theS4hanaPackage = (S4hanaPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof S4hanaPackageImpl ? EPackage.Registry.INSTANCE
        .get(eNS_URI)
        : new S4hanaPackageImpl());

    isInited = true;

    // Initialize simple dependencies
    SvarmodelPackage.eINSTANCE.eClass();
    XMLTypePackage.eINSTANCE.eClass();

    // Create package meta-data objects
    theS4hanaPackage.createPackageContents();

    // Initialize created meta-data
    theS4hanaPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theS4hanaPackage.freeze();

    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put(S4hanaPackage.eNS_URI, theS4hanaPackage);
    return theS4hanaPackage;
  }

  @Override
  public EClass getConsumeOData()
  {
    return consumeODataEClass;
  }

  @Override
  public EAttribute getConsumeOData_ConnectionReference()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getConsumeOData_ServiceReference()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getConsumeOData_ServiceNode()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getConsumeOData_Operation()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getConsumeOData_ServiceName()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(4);
  }
  
  @Override
  public EAttribute getConsumeOData_BasePath()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getConsumeOData_ServiceNodeName()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(6);
  }
  
  @Override
  public EAttribute getConsumeOData_FolderID()
  {
    return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(7);
  }

  @Override
  public S4hanaFactory getS4hanaFactory()
  {
    return (S4hanaFactory) getEFactoryInstance();
  }

  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package. This method is guarded to have no affect on any
   * invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
   *
   * @generated
   */
  public void createPackageContents()
  {
    if (isCreated)
      return;
    isCreated = true;

    // Create classes and their features
    consumeODataEClass = createEClass(CONSUME_ODATA);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__CONNECTION_REFERENCE);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__SERVICE_REFERENCE);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__SERVICE_NODE);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__OPERATION);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__SERVICE_NAME);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__BASE_PATH);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__SERVICE_NODE_NAME);
    createEAttribute(consumeODataEClass, CONSUME_ODATA__FOLDER_ID);
  }

  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model. This method is guarded to have
   * no affect on any invocation but its first.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   *
   * @generated
   */
  public void initializePackageContents()
  {
    if (isInitialized)
      return;
    isInitialized = true;

    // Initialize package
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Obtain other dependent packages
    SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
        .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
    XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
        .getEPackage(XMLTypePackage.eNS_URI);

    // Add supertypes to classes
    consumeODataEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

    // Initialize classes and features; add operations and parameters
    initEClass(consumeODataEClass, ConsumeOData.class, "ConsumeOData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getConsumeOData_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_ServiceReference(), theXMLTypePackage.getQName(), "serviceReference", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_ServiceNode(), ecorePackage.getEString(), "serviceNode", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_BasePath(), ecorePackage.getEString(), "basePath", null, 0, 1,
        ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
        IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_ServiceNodeName(), ecorePackage.getEString(), "serviceNodeName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConsumeOData_FolderID(), ecorePackage.getEString(), "folderID", null, 0, 1,
        ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
        IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource(eNS_URI);
  }

}
