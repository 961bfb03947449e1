package com.tibco.bw.sharedresource.httpproxy.model.httpproxy;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.HttpProxyPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyFactory
 * @generated
 */
public interface HttpProxyPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "httpproxy";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/httpproxy";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "httpproxy";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	HttpProxyPackage eINSTANCE = HttpProxyPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration <em>HttpProxyConfiguration</em>}' class.
	 *
	 * @generated
	 */
	int HTTP_PROXY_CONFIGURATION = 0;

	int HTTP_PROXY_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>ProxyHost</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int HTTP_PROXY_CONFIGURATION__PROXY_HOST = 1;

	/**
	 * The feature id for the '<em><b>ProxyPort</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int HTTP_PROXY_CONFIGURATION__PROXY_PORT = 2;

	/**
	 * The feature id for the '<em><b>ProxyAuthentication</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION = 3;

	/**
	 * The number of structural features of the '<em>HttpProxyConfiguration</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int HTTP_PROXY_CONFIGURATION_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication <em>ProxyAuthentication</em>}' class.
	 *
	 * @generated
	 */
	int PROXY_AUTHENTICATION = 1;

	/**
	 * The feature id for the '<em><b>ProxyAuthenticationType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE = 0;

	/**
	 * The feature id for the '<em><b>IdentityResource</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROXY_AUTHENTICATION__IDENTITY_RESOURCE = 1;

	/**
	 * The feature id for the '<em><b>DomainName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROXY_AUTHENTICATION__DOMAIN_NAME = 2;

	/**
	 * The feature id for the '<em><b>IdentityUsername</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROXY_AUTHENTICATION__IDENTITY_USERNAME = 3;

	/**
	 * The feature id for the '<em><b>IdentityPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROXY_AUTHENTICATION__IDENTITY_PASSWORD = 4;

	/**
	 * The number of structural features of the '<em>ProxyAuthentication</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int PROXY_AUTHENTICATION_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthenticationType <em>ProxyAuthenticationType</em>}' enum.
	 *
	 * @generated
	 */
	int PROXY_AUTHENTICATION_TYPE = 2;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration <em>HttpProxyConfiguration</em>}'.
	 *
	 * @generated
	 */
	EClass getHttpProxyConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration#getProxyHost <em>ProxyHost</em>}'.
	 *
	 * @generated
	 */
	EAttribute getHttpProxyConfiguration_ProxyHost();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration#getProxyPort <em>ProxyPort</em>}'.
	 *
	 * @generated
	 */
	EAttribute getHttpProxyConfiguration_ProxyPort();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration#getProxyAuthentication <em>ProxyAuthentication</em>}'.
	 *
	 * @generated
	 */
	EReference getHttpProxyConfiguration_ProxyAuthentication();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication <em>ProxyAuthentication</em>}'.
	 *
	 * @generated
	 */
	EClass getProxyAuthentication();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getProxyAuthenticationType <em>ProxyAuthenticationType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProxyAuthentication_ProxyAuthenticationType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getIdentityResource <em>IdentityResource</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProxyAuthentication_IdentityResource();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getDomainName <em>DomainName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProxyAuthentication_DomainName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getIdentityUsername <em>IdentityUsername</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProxyAuthentication_IdentityUsername();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication#getIdentityPassword <em>IdentityPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProxyAuthentication_IdentityPassword();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthenticationType <em>ProxyAuthenticationType</em>}'.
	 *
	 * @generated
	 */
	EEnum getProxyAuthenticationType();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	HttpProxyFactory getHttpProxyFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass HTTP_PROXY_CONFIGURATION = eINSTANCE.getHttpProxyConfiguration();

		EAttribute HTTP_PROXY_CONFIGURATION__PROXY_HOST = eINSTANCE.getHttpProxyConfiguration_ProxyHost();

		EAttribute HTTP_PROXY_CONFIGURATION__PROXY_PORT = eINSTANCE.getHttpProxyConfiguration_ProxyPort();

		EReference HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION = eINSTANCE.getHttpProxyConfiguration_ProxyAuthentication();

		EClass PROXY_AUTHENTICATION = eINSTANCE.getProxyAuthentication();

		EAttribute PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE = eINSTANCE.getProxyAuthentication_ProxyAuthenticationType();

		EAttribute PROXY_AUTHENTICATION__IDENTITY_RESOURCE = eINSTANCE.getProxyAuthentication_IdentityResource();

		EAttribute PROXY_AUTHENTICATION__DOMAIN_NAME = eINSTANCE.getProxyAuthentication_DomainName();

		EAttribute PROXY_AUTHENTICATION__IDENTITY_USERNAME = eINSTANCE.getProxyAuthentication_IdentityUsername();

		EAttribute PROXY_AUTHENTICATION__IDENTITY_PASSWORD = eINSTANCE.getProxyAuthentication_IdentityPassword();

		EEnum PROXY_AUTHENTICATION_TYPE = eINSTANCE.getProxyAuthenticationType();

	}

} //HttpProxyPackage
