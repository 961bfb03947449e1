package com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl;

import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DynamodbPackageImpl extends EPackageImpl implements DynamodbPackage {
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */

	private EClass dynamoDBConnectionClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage#eNS_URI
     * @see #init()
     * @generated
     */
    private DynamodbPackageImpl() {
        super(eNS_URI, DynamodbFactory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * 
     * <p>This method is used to initialize {@link DynamodbPackage#eINSTANCE} when that field is accessed.
     * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static DynamodbPackage init() {
        if (isInited) return (DynamodbPackage)EPackage.Registry.INSTANCE.getEPackage(DynamodbPackage.eNS_URI);

        // Obtain or create and register package
        DynamodbPackageImpl theDynamodbPackage = (DynamodbPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof DynamodbPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new DynamodbPackageImpl());

        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();


        // Create package meta-data objects
        theDynamodbPackage.createPackageContents();

        // Initialize created meta-data
        theDynamodbPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theDynamodbPackage.freeze();

  
        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(DynamodbPackage.eNS_URI, theDynamodbPackage);
        return theDynamodbPackage;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EClass getDynamoDBConnection() {
        return dynamoDBConnectionClass;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getDynamoDBConnection_AccessKey() {
        return (EAttribute)dynamoDBConnectionClass.getEStructuralFeatures().get(0);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getDynamoDBConnection_SecretKey() {
        return (EAttribute)dynamoDBConnectionClass.getEStructuralFeatures().get(1);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DynamodbFactory getDynamodbFactory() {
        return (DynamodbFactory)getEFactoryInstance();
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
        dynamoDBConnectionClass = createEClass(DYNAMO_DB_CONNECTION);
        createEAttribute(dynamoDBConnectionClass, DYNAMO_DB_CONNECTION__ACCESS_KEY);
        createEAttribute(dynamoDBConnectionClass, DYNAMO_DB_CONNECTION__SECRET_KEY);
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
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

        // Add supertypes to classes
        dynamoDBConnectionClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Initialize classes and features; add operations and parameters
        initEClass(dynamoDBConnectionClass, DynamoDBConnection.class, "DynamoDBConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDynamoDBConnection_AccessKey(), ecorePackage.getEString(), "AccessKey", null, 0, 1, DynamoDBConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDynamoDBConnection_SecretKey(), ecorePackage.getEString(), "SecretKey", null, 0, 1, DynamoDBConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource(eNS_URI);

        // Create annotations
        // http://tns.tibco.com/bw/annotations/configuration
        createConfigurationAnnotations();
        // cbsharedresourceconfig
        createCbsharedresourceconfigAnnotations();
        // cbgeneralcontrol
        createCbgeneralcontrolAnnotations();
        // cbfieldmigrateconfig
        createCbfieldmigrateconfigAnnotations();
        // http://tns.tibco.com/bw/annotations/semantictype/password
        createPasswordAnnotations();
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
          (dynamoDBConnectionClass, 
           source, 
           new String[] {
           });
    }

    /**
     * Initializes the annotations for <b>cbsharedresourceconfig</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createCbsharedresourceconfigAnnotations() {
        String source = "cbsharedresourceconfig";
        addAnnotation
          (dynamoDBConnectionClass, 
           source, 
           new String[] {
             "isgenerate", "yes",
             "fileExtension", ""
           });
    }

    /**
     * Initializes the annotations for <b>cbgeneralcontrol</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createCbgeneralcontrolAnnotations() {
        String source = "cbgeneralcontrol";
        addAnnotation
          (getDynamoDBConnection_AccessKey(), 
           source, 
           new String[] {
             "label", "Access Key : ",
             "type", "SRAttributeBindingField",
             "control", "TextBox"
           });
        addAnnotation
          (getDynamoDBConnection_SecretKey(), 
           source, 
           new String[] {
             "label", "Secret Key : ",
             "type", "SRAttributeBindingField",
             "control", "PasswordField"
           });
    }

    /**
     * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createCbfieldmigrateconfigAnnotations() {
        String source = "cbfieldmigrateconfig";
        addAnnotation
          (getDynamoDBConnection_AccessKey(), 
           source, 
           new String[] {
             "id", ""
           });
        addAnnotation
          (getDynamoDBConnection_SecretKey(), 
           source, 
           new String[] {
             "id", ""
           });
    }

    /**
     * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createPasswordAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/semantictype/password";	
        addAnnotation
          (getDynamoDBConnection_SecretKey(), 
           source, 
           new String[] {
           });
    }

} // DynamodbPackageImpl
