package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl;

import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionFactory;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SftpconnectionPackageImpl extends EPackageImpl implements SftpconnectionPackage {
    /**
     * The meta object for the '<em>SFTP Connection</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SftpconnectionPackageImpl#getSFTPConnection()
     * @generated
     */

    private EClass sftpConnectionEClass = null;

    /**
     * Creates an instance of the model <b>Package</b> with the package's namespace URI.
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
    private SftpconnectionPackageImpl() {
        super("http://ns.tibco.com/bw/palette/sftpconnection", SftpconnectionFactory.eINSTANCE);
    }

    /**
     * Private flag.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     *
     * <p>This method is used to initialize {@link SftpconnectionPackage#eINSTANCE} when that field is accessed.
     * Clients should not invoke it directly. Instead, they should simply access that
     * field to obtain the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static SftpconnectionPackage init() {
        if (isInited)
        {
            return (SftpconnectionPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sftpconnection");
        }

        // Obtain or create and register package
        SftpconnectionPackageImpl theSftpconnectionPackage = (SftpconnectionPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sftpconnection") instanceof SftpconnectionPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sftpconnection") : new SftpconnectionPackageImpl());

        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theSftpconnectionPackage.createPackageContents();

        // Initialize created meta-data
        theSftpconnectionPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theSftpconnectionPackage.freeze();

  
        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/sftpconnection", theSftpconnectionPackage);
        return theSftpconnectionPackage;
    }

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection <em>SFTP Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>SFTP Connection</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection
     * @generated
     */
    @Override
    public EClass getSFTPConnection() {
        return sftpConnectionEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getHost <em>Host</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Host</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getHost()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_Host() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPort <em>Port</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Port</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPort()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_Port() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getUserName <em>User Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>User Name</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getUserName()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_UserName() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPassword <em>Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPassword()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_Password() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeyAuth <em>Priv Key Auth</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Priv Key Auth</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeyAuth()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_PrivKeyAuth() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKey <em>Priv Key</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Priv Key</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKey()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_PrivKey() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeypassword <em>Priv Keypassword</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Priv Keypassword</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeypassword()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_PrivKeypassword() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getStrictHostKeyCheck <em>Strict Host Key Check</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Strict Host Key Check</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getStrictHostKeyCheck()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_StrictHostKeyCheck() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getKnownHostFile <em>Known Host File</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Known Host File</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getKnownHostFile()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_KnownHostFile() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTimeout <em>Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTimeout()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_Timeout() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getFirewall <em>Firewall</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Firewall</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getFirewall()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_Firewall() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyHost <em>Proxy Host</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Proxy Host</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyHost()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_ProxyHost() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(11);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPort <em>Proxy Port</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Proxy Port</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPort()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_ProxyPort() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyUserName <em>Proxy User Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Proxy User Name</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyUserName()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_ProxyUserName() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(13);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPassword <em>Proxy Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Proxy Password</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPassword()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_ProxyPassword() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(14);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTwoStepAuthentication <em>Two Step Authentication</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Two Step Authentication</em>'.
     * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTwoStepAuthentication()
     * @see #getSFTPConnection()
     * @generated
     */

    @Override
    public EAttribute getSFTPConnection_TwoStepAuthentication() {
        return (EAttribute)sftpConnectionEClass.getEStructuralFeatures().get(15);
    }

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @see SftpconnectionFactory
     * @generated
     */
    @Override
    public SftpconnectionFactory getSftpconnectionFactory() {
        return (SftpconnectionFactory)getEFactoryInstance();
    }

    /**
     * Private flag.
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
        {
            return;
        }

        isCreated = true;

        // Create classes and their features (attribute ids 1..16 in getter order)
        sftpConnectionEClass = createEClass(SFTP_CONNECTION);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__HOST);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PORT);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__USER_NAME);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PASSWORD);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PRIV_KEY_AUTH);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PRIV_KEY);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PRIV_KEYPASSWORD);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__STRICT_HOST_KEY_CHECK);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__KNOWN_HOST_FILE);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__TIMEOUT);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__FIREWALL);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PROXY_HOST);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PROXY_PORT);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PROXY_USER_NAME);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__PROXY_PASSWORD);
        createEAttribute(sftpConnectionEClass, SFTP_CONNECTION__TWO_STEP_AUTHENTICATION);
    }

    /**
     * Private flag.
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
        {
            return;
        }

        isInitialized = true;

        // Initialize package
        setName("sftpconnection");
        setNsPrefix("sftpconnection");
        setNsURI("http://ns.tibco.com/bw/palette/sftpconnection");

        // Obtain other dependent packages
        SvarmodelPackage svarModelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Add supertypes to classes
        sftpConnectionEClass.getESuperTypes().add(svarModelPackage.getSubstitutableObject());

        // Initialize classes, features, and operations; add parameters
        initEClass(sftpConnectionEClass, SFTPConnection.class, "SFTPConnection", false, false, true);
        initEAttribute(getSFTPConnection_Host(), ecorePackage.getEString(), "host", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_Port(), ecorePackage.getEInt(), "port", "22", 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_PrivKeyAuth(), ecorePackage.getEBoolean(), "privKeyAuth", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_PrivKey(), ecorePackage.getEString(), "privKey", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_PrivKeypassword(), ecorePackage.getEString(), "privKeypassword", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_StrictHostKeyCheck(), ecorePackage.getEBoolean(), "strictHostKeyCheck", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_KnownHostFile(), ecorePackage.getEString(), "knownHostFile", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_Timeout(), ecorePackage.getEInt(), "timeout", "60000", 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_Firewall(), ecorePackage.getEBoolean(), "firewall", "false", 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_ProxyHost(), ecorePackage.getEString(), "proxyHost", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_ProxyPort(), ecorePackage.getEInt(), "proxyPort", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_ProxyUserName(), ecorePackage.getEString(), "proxyUserName", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_ProxyPassword(), ecorePackage.getEString(), "proxyPassword", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSFTPConnection_TwoStepAuthentication(), ecorePackage.getEBoolean(), "twoStepAuthentication", null, 0, 1, SFTPConnection.class, false, false, true, false, false, true, false, true);

        // Create resource
        createResource("http://ns.tibco.com/bw/palette/sftpconnection");

        // Create annotations
        // http://tns.tibco.com/bw/annotations/configuration
        createConfigurationAnnotations();
        // http://tns.tibco.com/bw/annotations/semantictype/password
        createPasswordAnnotations();
    }

    /**
     * Initializes the configuration annotations for <b>com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";     
		addAnnotation(sftpConnectionEClass, source, new String[] {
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
		addAnnotation(getSFTPConnection_Password(), source, new String[] {
            });

        addAnnotation(getSFTPConnection_PrivKeypassword(), source, new String[] {
            });

        addAnnotation(getSFTPConnection_ProxyPassword(), source, new String[] {
            });
    }

} //SftpconnectionPackageImpl
