package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DynamicscrmconnectionPackageImpl
extends EPackageImpl
implements DynamicscrmconnectionPackage {
private EClass dynamicsCRMConnectionEClass = null;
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
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage#eNS_URI
     * @see #init()
     * @generated
     */
private DynamicscrmconnectionPackageImpl() {
	super("http://ns.tibco.com/bw/palette/dynamicscrmconnection", DynamicscrmconnectionFactory.eINSTANCE);
}
/**
     * This field caches the result of calling {@link #isInited init()} (which will create
     * the singleton {@link DynamicscrmconnectionPackage#eINSTANCE} for us and also initialize the package).
     * Clients may safely call {@link #init init()} and still use {@link DynamicscrmconnectionPackage#eINSTANCE}.
     * <p/>
     * <b>Note:</b> For the singleton {@link DynamicscrmconnectionPackage#eINSTANCE} to be correctly configured,
     * {@link #init init()} must be called before any of the dependent packages are initialized; 
     * calling methods on the returned instance before initializing the dependent packages or
     * resources can lead to unpredictable results.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
private static boolean isInited = false;
/**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * <p/>
     * This initialization creates singletons of the classes of this model and any packages upon which it depends.
     * This method must be invoked once for the singletons to be initialized correctly; subsequent invocations will be 
     * ignored.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the singleton instance of this package
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
public static DynamicscrmconnectionPackage init() {
	if (DynamicscrmconnectionPackageImpl.isInited)
	    return (DynamicscrmconnectionPackage)EPackage.Registry.INSTANCE
	    .getEPackage("http://ns.tibco.com/bw/palette/dynamicscrmconnection");

	// Obtain or create and register the package
	final DynamicscrmconnectionPackageImpl theDynamicscrmconnectionPackage = (DynamicscrmconnectionPackageImpl)(EPackage.Registry.INSTANCE
		.get("http://ns.tibco.com/bw/palette/dynamicscrmconnection") instanceof DynamicscrmconnectionPackageImpl
		? EPackage.Registry.INSTANCE
		.get("http://ns.tibco.com/bw/palette/dynamicscrmconnection")
			: new DynamicscrmconnectionPackageImpl());

			DynamicscrmconnectionPackageImpl.isInited = true;

			// Initialize simple dependencies
			SvarmodelPackage.eINSTANCE.eClass();

			// Create package meta-data objects
			theDynamicscrmconnectionPackage.createPackageContents();

			// Initialize created meta-data
			theDynamicscrmconnectionPackage.initializePackageContents();

			// Mark meta-data to indicate it can't be changed
			theDynamicscrmconnectionPackage.freeze();

			// Update the registry and return the package
			EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/dynamicscrmconnection", theDynamicscrmconnectionPackage);
			return theDynamicscrmconnectionPackage;
}
/**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection <em>Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Connection</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection
     * @generated
     */
@Override
public EClass getDynamicsCRMConnection() {
	return dynamicsCRMConnectionEClass;
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getServerType <em>Server Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Server Type</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getServerType()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_ServerType() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(0);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getAuthType <em>Auth Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Auth Type</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getAuthType()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_AuthType() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(1);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getServiceUrl <em>Service Url</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Service Url</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getServiceUrl()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_ServiceUrl() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(2);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getOrganizationService <em>Organization Service</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Organization Service</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getOrganizationService()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_OrganizationService() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(3);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getUsername <em>Username</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Username</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getUsername()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_Username() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(4);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getPassword <em>Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getPassword()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_Password() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(5);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getOrganizationUniqueName <em>Organization Unique Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Organization Unique Name</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getOrganizationUniqueName()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_OrganizationUniqueName() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(6);
}
/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getTimeout <em>Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection#getTimeout()
     * @see #getDynamicsCRMConnection()
     * @generated
     */
@Override
public EAttribute getDynamicsCRMConnection_Timeout() {
	return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(7);
}
@Override
public EAttribute getDynamicsCRMConnection_LoginModuleFilePath() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(8);
}
@Override
public EAttribute getDynamicsCRMConnection_Krb5FilePath() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(9);
}
@Override
public EAttribute getDynamicsCRMConnection_Krb5JaasClient() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(10);
}
@Override
public EAttribute getDynamicsCRMConnection_Krb5SPN() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(11);
}

@Override
public EAttribute getDynamicsCRMConnection_Proxyserver() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(12);
}

@Override
public EAttribute getDynamicsCRMConnection_Proxyport() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(13);
}
@Override
public EAttribute getDynamicsCRMConnection_Proxyusername() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(14);
}

@Override
public EAttribute getDynamicsCRMConnection_Proxypassword() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(15);
}

@Override
public EAttribute getDynamicsCRMConnection_Useproxy() {
    return (EAttribute)dynamicsCRMConnectionEClass.getEStructuralFeatures()
	    .get(16);
}
/**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
@Override
public DynamicscrmconnectionFactory getDynamicscrmconnectionFactory() {
	return (DynamicscrmconnectionFactory)getEFactoryInstance();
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
	if (isCreated)
	    return;
	isCreated = true;

	// Create classes and their features (class id 0, feature ids 1 to 17)
	dynamicsCRMConnectionEClass = createEClass(0);
	createEAttribute(dynamicsCRMConnectionEClass, 1);
	createEAttribute(dynamicsCRMConnectionEClass, 2);
	createEAttribute(dynamicsCRMConnectionEClass, 3);
	createEAttribute(dynamicsCRMConnectionEClass, 4);
	createEAttribute(dynamicsCRMConnectionEClass, 5);
	createEAttribute(dynamicsCRMConnectionEClass, 6);
	createEAttribute(dynamicsCRMConnectionEClass, 7);
	createEAttribute(dynamicsCRMConnectionEClass, 8);
	createEAttribute(dynamicsCRMConnectionEClass, 9);
	createEAttribute(dynamicsCRMConnectionEClass, 10);
	createEAttribute(dynamicsCRMConnectionEClass, 11);
	createEAttribute(dynamicsCRMConnectionEClass, 12);
	createEAttribute(dynamicsCRMConnectionEClass, 13);
	createEAttribute(dynamicsCRMConnectionEClass, 14);
	createEAttribute(dynamicsCRMConnectionEClass, 15);
	createEAttribute(dynamicsCRMConnectionEClass, 16);
	createEAttribute(dynamicsCRMConnectionEClass, 17);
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
	if (isInitialized)
	    return;
	isInitialized = true;

	// Initialize package
	setName("dynamicscrmconnection"); //$NON-NLS-1$
	setNsPrefix("dynamicscrmconnection"); //$NON-NLS-1$
	setNsURI("http://ns.tibco.com/bw/palette/dynamicscrmconnection"); //$NON-NLS-1$

	// Obtain other dependent packages
	final SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE
	    .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel"); //$NON-NLS-1$

	// Add supertypes to classes
	dynamicsCRMConnectionEClass.getESuperTypes()
	.add(theSvarmodelPackage.getSubstitutableObject());

	// Initialize classes and features; add operations and parameters
	initEClass(dynamicsCRMConnectionEClass, DynamicsCRMConnection.class,
	    "DynamicsCRMConnection", false, false, true); //$NON-NLS-1$
	initEAttribute(getDynamicsCRMConnection_ServerType(),
	    ecorePackage.getEString(), "serverType", //$NON-NLS-1$
	    "", 0, 1, //$NON-NLS-1$
	    DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_AuthType(),
	    ecorePackage.getEString(), "authType", null, 0, 1, //$NON-NLS-1$
	    DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_ServiceUrl(),
	    ecorePackage.getEString(), "serviceUrl", null, 0, 1, //$NON-NLS-1$
	    DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_OrganizationService(),
	    ecorePackage.getEString(), "organizationService", //$NON-NLS-1$
	    null, 0, 1, DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Username(),
	    ecorePackage.getEString(), "username", null, 0, 1, //$NON-NLS-1$
	    DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Password(),
	    ecorePackage.getEString(), "password", null, 0, 1, //$NON-NLS-1$
	    DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_OrganizationUniqueName(),
	    ecorePackage.getEString(), "organizationUniqueName", //$NON-NLS-1$
	    "", 0, 1, DynamicsCRMConnection.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
	initEAttribute(getDynamicsCRMConnection_Timeout(),
	    ecorePackage.getEInt(), "timeout", null, 0, 1, //$NON-NLS-1$
	    DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	    initEAttribute(getDynamicsCRMConnection_LoginModuleFilePath(),
	        ecorePackage.getEString(), "loginModuleFilePath", null, 0, 1, //$NON-NLS-1$
	        DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Krb5FilePath(),
	        ecorePackage.getEString(), "krb5FilePath", null, 0, 1, //$NON-NLS-1$
	        DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Krb5JaasClient(),
	        ecorePackage.getEString(), "krb5JaasClient", null, 0, 1, //$NON-NLS-1$
	        DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Krb5SPN(),
	        ecorePackage.getEString(), "krb5SPN", null, 0, 1, //$NON-NLS-1$
	        DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Proxyserver(),
            ecorePackage.getEString(), "proxyserver", null, 0, 1, //$NON-NLS-1$
            DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Proxyport(),
            ecorePackage.getEInt(), "proxyport", null, 0, 1, //$NON-NLS-1$
            DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Proxyusername(),
            ecorePackage.getEString(), "proxyusername", null, 0, 1, //$NON-NLS-1$
            DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Proxypassword(),
            ecorePackage.getEString(), "proxypassword", null, 0, 1, //$NON-NLS-1$
            DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);
	initEAttribute(getDynamicsCRMConnection_Useproxy(),
            ecorePackage.getEBoolean(), "useproxy", null, 0, 1, //$NON-NLS-1$
            DynamicsCRMConnection.class, false, false, true, false, false, true, false, true);

	// Create resource
	createResource("http://ns.tibco.com/bw/palette/dynamicscrmconnection"); //$NON-NLS-1$

	// Create annotations
	// http://tns.tibco.com/bw/annotations/configuration
	createConfigurationAnnotations();
	// cbgeneralcontrol
	createCbgeneralcontrolAnnotations();
}
/**
     * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
protected void createConfigurationAnnotations() {
	String source = "http://tns.tibco.com/bw/annotations/configuration"; //$NON-NLS-1$		
	addAnnotation
	    (dynamicsCRMConnectionEClass, 
		    source, 
		    new String[] {
	    });
}
/**
     * Initializes the annotations for <b>cbgeneralcontrol</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
protected void createCbgeneralcontrolAnnotations() {
	String source = "cbgeneralcontrol"; //$NON-NLS-1$		
	addAnnotation
	(getDynamicsCRMConnection_ServerType(), 
		source, 
		new String[] {
	    "label", "serverType", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "ComboViewer", //$NON-NLS-1$ //$NON-NLS-2$
	    "value", "\"On line\",\"On premise\"" //$NON-NLS-1$ //$NON-NLS-2$
	});
	addAnnotation
	(getDynamicsCRMConnection_ServiceUrl(), 
		source, 
		new String[] {
	    "label", "serviceUrl", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "TextBox" //$NON-NLS-1$ //$NON-NLS-2$
	});
	addAnnotation
	(getDynamicsCRMConnection_OrganizationService(), 
		source, 
		new String[] {
	    "label", "organizationService ", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "TextBox" //$NON-NLS-1$ //$NON-NLS-2$
	});
	addAnnotation
	(getDynamicsCRMConnection_Username(), 
		source, 
		new String[] {
	    "label", "username", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "TextBox" //$NON-NLS-1$ //$NON-NLS-2$
	});
	addAnnotation
	(getDynamicsCRMConnection_Password(), 
		source, 
		new String[] {
	    "label", "Password", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "PasswordField" //$NON-NLS-1$ //$NON-NLS-2$	
	});
	addAnnotation
	(getDynamicsCRMConnection_OrganizationUniqueName(), 
		source, 
		new String[] {
	    "label", "organizationUniqueName", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "TextBox" //$NON-NLS-1$ //$NON-NLS-2$
	});
	addAnnotation
	(getDynamicsCRMConnection_Timeout(), 
		source, 
		new String[] {
	    "label", "Timeout", //$NON-NLS-1$ //$NON-NLS-2$
	    "type", "TextBox" //$NON-NLS-1$ //$NON-NLS-2$
	});
}
}
