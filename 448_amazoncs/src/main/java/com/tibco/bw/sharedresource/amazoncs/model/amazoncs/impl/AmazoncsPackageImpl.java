package com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsFactory;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class AmazoncsPackageImpl extends EPackageImpl implements
                                                     AmazoncsPackage {
    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory
     * method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private AmazoncsPackageImpl() {
        super("http://ns.tibco.com/bw/sharedresource/amazoncs", AmazoncsFactory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc --> This keeps track of the one allowed instance of
     * the package. <!-- end-user-doc -->
     * @generated
     */
    private static boolean isInitialized = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model,
     * and for any others upon which it depends.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static AmazoncsPackage init() {
        if (isInitialized) {
            return (AmazoncsPackage) EPackage.Registry.INSTANCE
                    .getEPackage("http://ns.tibco.com/bw/sharedresource/amazoncs");
        }

        // Obtain or create and register package
        AmazoncsPackageImpl theAmazoncsPackage = (AmazoncsPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://ns.tibco.com/bw/sharedresource/amazoncs") instanceof AmazoncsPackageImpl ? EPackage.Registry.INSTANCE
                .get("http://ns.tibco.com/bw/sharedresource/amazoncs") : new AmazoncsPackageImpl());

        isInitialized = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theAmazoncsPackage.createPackageContents();

        // Initialize created meta-data
        theAmazoncsPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theAmazoncsPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/amazoncs",
                theAmazoncsPackage);
        return theAmazoncsPackage;
    }

    /**
     * The meta object for the '<em><b>Amazoncs Client Configuration</b></em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getAmazoncsClientConfiguration()
     * @generated
     */
    private EClass amazoncsClientConfigurationEClass = null;


    /**
     * The meta object for the '<em><b>CLIENT TYPE</b></em>' enum.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getCLIENT_TYPE()
     * @generated
     */
    private EEnum clientTypeEEnum = null;


    /**
     * The meta object for the '<em><b>Auth Type Enum</b></em>' enum.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getAuthTypeEnum()
     * @generated
     */
    private EEnum authTypeEnumEEnum = null;

    /**
     * The meta object for the '<em><b>Idp Enum</b></em>' enum.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getIdpEnum()
     * @generated
     */
    private EEnum idpEnumEEnum = null;

    /**
     * Returns the meta object for class
     * '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration
     * <em>Amazoncs Client Configuration</em>}'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Amazoncs Client Configuration</em>
     *         '.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration
     * @generated
     */
    public EClass getAmazoncsClientConfiguration() {
        return amazoncsClientConfigurationEClass;
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAccessKey <em>access Key</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>access Key</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAccessKey()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_AccessKey() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(0);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getSecretkey <em>secret Key</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>secret Key</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getSecretkey()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_Secretkey() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(1);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientExecutionTimeout <em>client Execution Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>client Execution Timeout</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientExecutionTimeout()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ClientExecutionTimeout() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientConnectionTimeout <em>client Connection Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>client Connection Timeout</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientConnectionTimeout()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ClientConnectionTimeout() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(3);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getMaxErrorRetry <em>max Error Retry</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>max Error Retry</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getMaxErrorRetry()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_MaxErrorRetry() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(4);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getNonProxyHosts <em>non Proxy Hosts</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>non Proxy Hosts</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getNonProxyHosts()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_NonProxyHosts() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(5);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isPreemptiveBasicProxyAuth <em>preemptive Basic Proxy Auth</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>preemptive Basic Proxy Auth</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isPreemptiveBasicProxyAuth()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(6);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyDomain <em>proxy Domain</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>proxy Domain</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyDomain()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ProxyDomain() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(7);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyHost <em>proxy Host</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>proxy Host</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyHost()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ProxyHost() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(8);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyUsername <em>proxy Username</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>proxy Username</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyUsername()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ProxyUsername() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(9);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPassword <em>proxy Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>proxy Password</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPassword()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ProxyPassword() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(10);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPort <em>proxy Port</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>proxy Port</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPort()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ProxyPort() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(11);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyWorkstation <em>proxy Workstation</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>proxy Workstation</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyWorkstation()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ProxyWorkstation() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(12);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRequestTimeout <em>request Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>request Timeout</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRequestTimeout()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_RequestTimeout() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(13);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientType <em>client Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>client Type</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientType()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ClientType() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(14);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseGzip <em>use Gzip</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>use Gzip</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseGzip()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_UseGzip() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(15);
    }


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseProxy <em>use Proxy</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>use Proxy</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseProxy()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_UseProxy() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(16);
    }

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAuthType <em>Auth Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Auth Type</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAuthType()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_AuthType() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(17);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpName <em>Idp Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Idp Name</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpName()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_IdpName() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(18);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpEntryURL <em>Idp Entry URL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Idp Entry URL</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpEntryURL()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_IdpEntryURL() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(19);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpUsername <em>Idp Username</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Idp Username</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpUsername()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_IdpUsername() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(20);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpPassword <em>Idp Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Idp Password</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpPassword()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_IdpPassword() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(21);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAwsRole <em>Aws Role</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Aws Role</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAwsRole()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_AwsRole() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(22);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getTokenExpirationDuration <em>Token Expiration Duration</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Token Expiration Duration</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getTokenExpirationDuration()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_TokenExpirationDuration() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(23);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isIdpUseProxy <em>Idp Use Proxy</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Idp Use Proxy</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isIdpUseProxy()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_IdpUseProxy() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(24);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRegion <em>Region</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Region</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRegion()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_Region() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(25);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseCrossAccountAccess <em>Use Cross Account Access</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Use Cross Account Access</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseCrossAccountAccess()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_UseCrossAccountAccess() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(26);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleARN <em>Role</em><em>ARN</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Role</em><em>ARN</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleARN()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_RoleARN() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(27);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleSessionName <em>Role Session Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Role Session Name</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleSessionName()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_RoleSessionName() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(28);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExternalId <em>External Id</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>External Id</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExternalId()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ExternalId() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(29);
    }
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExpirationDuration <em>Expiration Duration</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Expiration Duration</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExpirationDuration()
     * @see #getAmazoncsClientConfiguration()
     * @generated
     */
    public EAttribute getAmazoncsClientConfiguration_ExpirationDuration() {
        return (EAttribute) amazoncsClientConfigurationEClass.getEStructuralFeatures().get(30);
    }

    /**
     * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE <em>CLIENT TYPE</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>CLIENT TYPE</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE
     * @generated
     */
    public EEnum getCLIENT_TYPE() {
        return clientTypeEEnum;
    }
    /**
     * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum <em>Auth Type Enum</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Auth Type Enum</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum
     * @generated
     */
    public EEnum getAuthTypeEnum() {
        return authTypeEnumEEnum;
    }
    /**
     * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum <em>Idp Enum</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Idp Enum</em>'.
     * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum
     * @generated
     */
    public EEnum getIdpEnum() {
        return idpEnumEEnum;
    }

    /**
     * Returns the factory that creates the instances of the
     * <b>Package</b>. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @return the factory that creates the instances of the model <b>Package</b>.
     * @generated
     */
    public AmazoncsFactory getAmazoncsFactory() {
        return (AmazoncsFactory) getEFactoryInstance();
    }

    private boolean isContentCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents() {
        if (isContentCreated) {
            return;
        }
        isContentCreated = true;

        // Create classes and their features
        amazoncsClientConfigurationEClass = createEClass(AMAZONCS_CLIENT_CONFIGURATION);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__REGION);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID);
        createEAttribute(amazoncsClientConfigurationEClass, AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION);

        // Create enums
        clientTypeEEnum = createEEnum(CLIENT_TYPE_2);
        authTypeEnumEEnum = createEEnum(AUTH_TYPE_ENUM);
        idpEnumEEnum = createEEnum(IDP_ENUM);
    }

    private boolean isContentInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents() {
        if (isContentInitialized) {
            return;
        }
        isContentInitialized = true;

        // Initialize package
        setName("amazoncs");
        setNsPrefix("amazoncs");
        setNsURI("http://ns.tibco.com/bw/sharedresource/amazoncs");

        // Obtain other dependent packages
        SvarmodelPackage svarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Add supertypes to classes
        amazoncsClientConfigurationEClass.getESuperTypes().add(
                svarmodelPackage.getSubstitutableObject());

        // Initialize classes and features; add operations and parameters
        initEClass(amazoncsClientConfigurationEClass, AmazoncsClientConfiguration.class, "AmazoncsClientConfiguration", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getAmazoncsClientConfiguration_AccessKey(), ecorePackage.getEString(), "accessKey", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_Secretkey(), ecorePackage.getEString(), "secretkey", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ClientExecutionTimeout(), ecorePackage.getEInt(), "clientExecutionTimeout", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ClientConnectionTimeout(), ecorePackage.getEInt(), "clientConnectionTimeout", "10000", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_MaxErrorRetry(), ecorePackage.getEInt(), "maxErrorRetry", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_NonProxyHosts(), ecorePackage.getEString(), "nonProxyHosts", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth(), ecorePackage.getEBoolean(), "preemptiveBasicProxyAuth", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ProxyDomain(), ecorePackage.getEString(), "proxyDomain", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ProxyHost(), ecorePackage.getEString(), "proxyHost", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ProxyUsername(), ecorePackage.getEString(), "proxyUsername", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ProxyPassword(), ecorePackage.getEString(), "proxyPassword", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ProxyPort(), ecorePackage.getEInt(), "proxyPort", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ProxyWorkstation(), ecorePackage.getEString(), "proxyWorkstation", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_RequestTimeout(), ecorePackage.getEInt(), "requestTimeout", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ClientType(), this.getCLIENT_TYPE(), "clientType", "Basic", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_UseGzip(), ecorePackage.getEBoolean(), "useGzip", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_UseProxy(), ecorePackage.getEBoolean(), "useProxy", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_AuthType(), ecorePackage.getEString(), "AuthType", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_IdpName(), this.getIdpEnum(), "IdpName", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_IdpEntryURL(), ecorePackage.getEString(), "IdpEntryURL", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_IdpUsername(), ecorePackage.getEString(), "IdpUsername", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_IdpPassword(), ecorePackage.getEString(), "IdpPassword", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_AwsRole(), ecorePackage.getEString(), "AwsRole", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_TokenExpirationDuration(), ecorePackage.getEInt(), "TokenExpirationDuration", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_IdpUseProxy(), ecorePackage.getEBoolean(), "IdpUseProxy", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_Region(), ecorePackage.getEString(), "Region", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_UseCrossAccountAccess(), ecorePackage.getEBoolean(), "useCrossAccountAccess", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_RoleARN(), ecorePackage.getEString(), "roleARN", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_RoleSessionName(), ecorePackage.getEString(), "roleSessionName", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ExternalId(), ecorePackage.getEString(), "externalId", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getAmazoncsClientConfiguration_ExpirationDuration(), ecorePackage.getEInt(), "expirationDuration", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);

        // Initialize enums and add enum literals
        initEEnum(clientTypeEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE.class, "CLIENT_TYPE");
        addEEnumLiteral(clientTypeEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE.BASIC);
        addEEnumLiteral(clientTypeEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE.CUSTOM);

        initEEnum(authTypeEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum.class, "AuthTypeEnum");
        addEEnumLiteral(authTypeEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum.AWS_CREDENTIALS);
        addEEnumLiteral(authTypeEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum.SAML_AUTH);
        addEEnumLiteral(authTypeEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum.CONTAINER_CREDENTIALS);
        addEEnumLiteral(authTypeEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS);
        addEEnumLiteral(authTypeEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN);

        initEEnum(idpEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum.class, "IdpEnum");
        addEEnumLiteral(idpEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum.PING_FEDERATE);
        addEEnumLiteral(idpEnumEEnum, com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum.ADFS);

        // Create resource
        createResource("http://ns.tibco.com/bw/sharedresource/amazoncs");

        // Create annotations
        // http://tns.tibco.com/bw/annotations/configuration
        createConfigurationAnnotations();
        // cbsharedresourceconfig
        createCbsharedresourceconfigAnnotations();
        // cbgeneralcontrol
        createCbgeneralcontrolAnnotations();
        // cbfieldmigrateconfig
        createCbfieldmigrateconfigAnnotations();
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
          (amazoncsClientConfigurationEClass, 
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
          (amazoncsClientConfigurationEClass, 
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
          (getAmazoncsClientConfiguration_AccessKey(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_NonProxyHosts(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyDomain(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyHost(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyUsername(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyPassword(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyWorkstation(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_UseGzip(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_UseProxy(), 
           source, 
           new String[] {
              "label", "TextBox : ",
              "type", "SRAttributeBindingField",
              "control", "TextBox"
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
          (getAmazoncsClientConfiguration_AccessKey(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_NonProxyHosts(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyDomain(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyHost(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyUsername(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyPassword(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_ProxyWorkstation(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_UseGzip(), 
           source, 
           new String[] {
              "id", ""
		   });
        addAnnotation
          (getAmazoncsClientConfiguration_UseProxy(), 
           source, 
           new String[] {
              "id", ""
		   });
    }

} // AmazoncsPackageImpl
