package com.tibco.bw.java.model.jaxb.annox.annoxjaxws;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>and each feature of each class</li>
 * </ul>
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsFactory
 */
public interface AnnoxjaxwsPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "annoxjaxws";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://annox.dev.java.net/javax.xml.ws/tibco.bw";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "jaxws";

	/**
	 * The singleton instance of the package.
	 */
	AnnoxjaxwsPackage eINSTANCE = AnnoxjaxwsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl <em>Document Root</em>}' class.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl#getDocumentRoot()
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * The feature id for the '<em><b>Web Fault</b></em>' reference list.
	 */
	int DOCUMENT_ROOT__WEB_FAULT = 0;

	/**
	 * The feature id for the '<em><b>Web Service</b></em>' reference list.
	 */
	int DOCUMENT_ROOT__WEB_SERVICE = 1;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl <em>Web Fault</em>}' class.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl#getWebFault()
	 */
	int WEB_FAULT = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int WEB_FAULT__NAME = 0;

	/**
	 * The feature id for the '<em><b>Target Namespace</b></em>' attribute.
	 */
	int WEB_FAULT__TARGET_NAMESPACE = 1;

	/**
	 * The feature id for the '<em><b>Fault Bean</b></em>' attribute.
	 */
	int WEB_FAULT__FAULT_BEAN = 2;

	/**
	 * The number of structural features of the '<em>Web Fault</em>' class.
	 */
	int WEB_FAULT_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebServiceImpl <em>Web Service</em>}' class.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebServiceImpl
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl#getWebService()
	 */
	int WEB_SERVICE = 2;

	/**
	 * The feature id for the '<em><b>Endpoint Interface</b></em>' attribute.
	 */
	int WEB_SERVICE__ENDPOINT_INTERFACE = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int WEB_SERVICE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Port Name</b></em>' attribute.
	 */
	int WEB_SERVICE__PORT_NAME = 2;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 */
	int WEB_SERVICE__SERVICE_NAME = 3;

	/**
	 * The feature id for the '<em><b>Target Namespace</b></em>' attribute.
	 */
	int WEB_SERVICE__TARGET_NAMESPACE = 4;

	/**
	 * The feature id for the '<em><b>Wsdl Location</b></em>' attribute.
	 */
	int WEB_SERVICE__WSDL_LOCATION = 5;

	/**
	 * The number of structural features of the '<em>Web Service</em>' class.
	 */
	int WEB_SERVICE_FEATURE_COUNT = 6;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot <em>Document Root</em>}'.
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot#getWebFault <em>Web Fault</em>}'.
	 * @return the meta object for the reference list '<em>Web Fault</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot#getWebFault()
	 * @see #getDocumentRoot()
	 */
	EReference getDocumentRoot_WebFault();

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot#getWebService <em>Web Service</em>}'.
	 * @return the meta object for the reference list '<em>Web Service</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot#getWebService()
	 * @see #getDocumentRoot()
	 */
	EReference getDocumentRoot_WebService();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault <em>Web Fault</em>}'.
	 * @return the meta object for class '<em>Web Fault</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault
	 */
	EClass getWebFault();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getName()
	 * @see #getWebFault()
	 */
	EAttribute getWebFault_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getTargetNamespace <em>Target Namespace</em>}'.
	 * @return the meta object for the attribute '<em>Target Namespace</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getTargetNamespace()
	 * @see #getWebFault()
	 */
	EAttribute getWebFault_TargetNamespace();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getFaultBean <em>Fault Bean</em>}'.
	 * @return the meta object for the attribute '<em>Fault Bean</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault#getFaultBean()
	 * @see #getWebFault()
	 */
	EAttribute getWebFault_FaultBean();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService <em>Web Service</em>}'.
	 * @return the meta object for class '<em>Web Service</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService
	 */
	EClass getWebService();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getEndpointInterface <em>Endpoint Interface</em>}'.
	 * @return the meta object for the attribute '<em>Endpoint Interface</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getEndpointInterface()
	 * @see #getWebService()
	 */
	EAttribute getWebService_EndpointInterface();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getName()
	 * @see #getWebService()
	 */
	EAttribute getWebService_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getPortName <em>Port Name</em>}'.
	 * @return the meta object for the attribute '<em>Port Name</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getPortName()
	 * @see #getWebService()
	 */
	EAttribute getWebService_PortName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getServiceName <em>Service Name</em>}'.
	 * @return the meta object for the attribute '<em>Service Name</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getServiceName()
	 * @see #getWebService()
	 */
	EAttribute getWebService_ServiceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getTargetNamespace <em>Target Namespace</em>}'.
	 * @return the meta object for the attribute '<em>Target Namespace</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getTargetNamespace()
	 * @see #getWebService()
	 */
	EAttribute getWebService_TargetNamespace();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getWsdlLocation <em>Wsdl Location</em>}'.
	 * @return the meta object for the attribute '<em>Wsdl Location</em>'.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService#getWsdlLocation()
	 * @see #getWebService()
	 */
	EAttribute getWebService_WsdlLocation();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	AnnoxjaxwsFactory getAnnoxjaxwsFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>and each feature of each class</li>
	 * </ul>
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl <em>Document Root</em>}' class.
		 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.DocumentRootImpl
		 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl#getDocumentRoot()
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Web Fault</b></em>' reference list feature.
		 */
		EReference DOCUMENT_ROOT__WEB_FAULT = eINSTANCE.getDocumentRoot_WebFault();

		/**
		 * The meta object literal for the '<em><b>Web Service</b></em>' reference list feature.
		 */
		EReference DOCUMENT_ROOT__WEB_SERVICE = eINSTANCE.getDocumentRoot_WebService();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl <em>Web Fault</em>}' class.
		 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebFaultImpl
		 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl#getWebFault()
		 */
		EClass WEB_FAULT = eINSTANCE.getWebFault();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 */
		EAttribute WEB_FAULT__NAME = eINSTANCE.getWebFault_Name();

		/**
		 * The meta object literal for the '<em><b>Target Namespace</b></em>' attribute feature.
		 */
		EAttribute WEB_FAULT__TARGET_NAMESPACE = eINSTANCE.getWebFault_TargetNamespace();

		/**
		 * The meta object literal for the '<em><b>Fault Bean</b></em>' attribute feature.
		 */
		EAttribute WEB_FAULT__FAULT_BEAN = eINSTANCE.getWebFault_FaultBean();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebServiceImpl <em>Web Service</em>}' class.
		 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.WebServiceImpl
		 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl.AnnoxjaxwsPackageImpl#getWebService()
		 */
		EClass WEB_SERVICE = eINSTANCE.getWebService();

		/**
		 * The meta object literal for the '<em><b>Endpoint Interface</b></em>' attribute feature.
		 */
		EAttribute WEB_SERVICE__ENDPOINT_INTERFACE = eINSTANCE.getWebService_EndpointInterface();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 */
		EAttribute WEB_SERVICE__NAME = eINSTANCE.getWebService_Name();

		/**
		 * The meta object literal for the '<em><b>Port Name</b></em>' attribute feature.
		 */
		EAttribute WEB_SERVICE__PORT_NAME = eINSTANCE.getWebService_PortName();

		/**
		 * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
		 */
		EAttribute WEB_SERVICE__SERVICE_NAME = eINSTANCE.getWebService_ServiceName();

		/**
		 * The meta object literal for the '<em><b>Target Namespace</b></em>' attribute feature.
		 */
		EAttribute WEB_SERVICE__TARGET_NAMESPACE = eINSTANCE.getWebService_TargetNamespace();

		/**
		 * The meta object literal for the '<em><b>Wsdl Location</b></em>' attribute feature.
		 */
		EAttribute WEB_SERVICE__WSDL_LOCATION = eINSTANCE.getWebService_WsdlLocation();

	}

} //AnnoxjaxwsPackage
