package com.tibco.bw.core.model.apic;

import com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.apic.ApiConnectorFactory
 * @model kind="package"
 * @generated
 */
public interface ApiConnectorPackage extends EPackage {
    /**
     * The package name. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    String eNAME = "apic";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_URI = "http://tns.tibco.com/bw/model/core/connector";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_PREFIX = "apic";

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    ApiConnectorPackage eINSTANCE = ApiConnectorPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.core.model.apic.impl.ConnectorImpl <em>Connector</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.apic.impl.ConnectorImpl
     * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getConnector()
     * @generated
     */
    int CONNECTOR = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTOR__NAME = 0;

    /**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTOR__DESCRIPTION = 1;

    /**
     * The feature id for the '<em><b>Service</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTOR__SERVICE = 2;

    /**
     * The feature id for the '<em><b>Small Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTOR__SMALL_ICON_NAME = 3;

    /**
     * The feature id for the '<em><b>Large Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTOR__LARGE_ICON_NAME = 4;

    /**
     * The number of structural features of the '<em>Connector</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int CONNECTOR_FEATURE_COUNT = 5;


	/**
     * The meta object id for the '{@link com.tibco.bw.core.model.apic.impl.ServiceImpl <em>Service</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.apic.impl.ServiceImpl
     * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getService()
     * @generated
     */
	int SERVICE = 1;


	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int SERVICE__NAME = 0;


	/**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int SERVICE__DESCRIPTION = 1;


	/**
     * The feature id for the '<em><b>Endpoint</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int SERVICE__ENDPOINT = 2;


	/**
     * The feature id for the '<em><b>Small Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int SERVICE__SMALL_ICON_NAME = 3;


	/**
     * The feature id for the '<em><b>Large Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int SERVICE__LARGE_ICON_NAME = 4;


	/**
     * The number of structural features of the '<em>Service</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int SERVICE_FEATURE_COUNT = 5;


	/**
     * The meta object id for the '{@link com.tibco.bw.core.model.apic.impl.EndpointImpl <em>Endpoint</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.apic.impl.EndpointImpl
     * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getEndpoint()
     * @generated
     */
	int ENDPOINT = 2;


	/**
     * The feature id for the '<em><b>Interface Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ENDPOINT__INTERFACE_NAME = 0;


	/**
     * The number of structural features of the '<em>Endpoint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ENDPOINT_FEATURE_COUNT = 1;


	/**
     * The meta object id for the '{@link com.tibco.bw.core.model.apic.impl.ProcessEndpointImpl <em>Process Endpoint</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.apic.impl.ProcessEndpointImpl
     * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getProcessEndpoint()
     * @generated
     */
	int PROCESS_ENDPOINT = 3;


	/**
     * The feature id for the '<em><b>Interface Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROCESS_ENDPOINT__INTERFACE_NAME = ENDPOINT__INTERFACE_NAME;


	/**
     * The feature id for the '<em><b>Process Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROCESS_ENDPOINT__PROCESS_NAME = ENDPOINT_FEATURE_COUNT + 0;


	/**
     * The feature id for the '<em><b>Service Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROCESS_ENDPOINT__SERVICE_NAME = ENDPOINT_FEATURE_COUNT + 1;


	/**
     * The number of structural features of the '<em>Process Endpoint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROCESS_ENDPOINT_FEATURE_COUNT = ENDPOINT_FEATURE_COUNT + 2;


	/**
     * The meta object id for the '{@link com.tibco.bw.core.model.apic.impl.JavaEndpointImpl <em>Java Endpoint</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.apic.impl.JavaEndpointImpl
     * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getJavaEndpoint()
     * @generated
     */
	int JAVA_ENDPOINT = 4;


	/**
     * The feature id for the '<em><b>Interface Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int JAVA_ENDPOINT__INTERFACE_NAME = ENDPOINT__INTERFACE_NAME;


	/**
     * The feature id for the '<em><b>Class Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int JAVA_ENDPOINT__CLASS_NAME = ENDPOINT_FEATURE_COUNT + 0;


	/**
     * The number of structural features of the '<em>Java Endpoint</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int JAVA_ENDPOINT_FEATURE_COUNT = ENDPOINT_FEATURE_COUNT + 1;


	/**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.apic.Connector <em>Connector</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Connector</em>'.
     * @see com.tibco.bw.core.model.apic.Connector
     * @generated
     */
	EClass getConnector();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Connector#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.core.model.apic.Connector#getName()
     * @see #getConnector()
     * @generated
     */
	EAttribute getConnector_Name();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Connector#getDescription <em>Description</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.tibco.bw.core.model.apic.Connector#getDescription()
     * @see #getConnector()
     * @generated
     */
	EAttribute getConnector_Description();


	/**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.core.model.apic.Connector#getService <em>Service</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Service</em>'.
     * @see com.tibco.bw.core.model.apic.Connector#getService()
     * @see #getConnector()
     * @generated
     */
	EReference getConnector_Service();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Connector#getSmallIconName <em>Small Icon Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Small Icon Name</em>'.
     * @see com.tibco.bw.core.model.apic.Connector#getSmallIconName()
     * @see #getConnector()
     * @generated
     */
	EAttribute getConnector_SmallIconName();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Connector#getLargeIconName <em>Large Icon Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Large Icon Name</em>'.
     * @see com.tibco.bw.core.model.apic.Connector#getLargeIconName()
     * @see #getConnector()
     * @generated
     */
	EAttribute getConnector_LargeIconName();


	/**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.apic.Service <em>Service</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Service</em>'.
     * @see com.tibco.bw.core.model.apic.Service
     * @generated
     */
	EClass getService();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Service#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.core.model.apic.Service#getName()
     * @see #getService()
     * @generated
     */
	EAttribute getService_Name();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Service#getDescription <em>Description</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.tibco.bw.core.model.apic.Service#getDescription()
     * @see #getService()
     * @generated
     */
	EAttribute getService_Description();


	/**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.core.model.apic.Service#getEndpoint <em>Endpoint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Endpoint</em>'.
     * @see com.tibco.bw.core.model.apic.Service#getEndpoint()
     * @see #getService()
     * @generated
     */
	EReference getService_Endpoint();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Service#getSmallIconName <em>Small Icon Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Small Icon Name</em>'.
     * @see com.tibco.bw.core.model.apic.Service#getSmallIconName()
     * @see #getService()
     * @generated
     */
	EAttribute getService_SmallIconName();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Service#getLargeIconName <em>Large Icon Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Large Icon Name</em>'.
     * @see com.tibco.bw.core.model.apic.Service#getLargeIconName()
     * @see #getService()
     * @generated
     */
	EAttribute getService_LargeIconName();


	/**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.apic.Endpoint <em>Endpoint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Endpoint</em>'.
     * @see com.tibco.bw.core.model.apic.Endpoint
     * @generated
     */
	EClass getEndpoint();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.Endpoint#getInterfaceName <em>Interface Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Interface Name</em>'.
     * @see com.tibco.bw.core.model.apic.Endpoint#getInterfaceName()
     * @see #getEndpoint()
     * @generated
     */
	EAttribute getEndpoint_InterfaceName();


	/**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.apic.ProcessEndpoint <em>Process Endpoint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Process Endpoint</em>'.
     * @see com.tibco.bw.core.model.apic.ProcessEndpoint
     * @generated
     */
	EClass getProcessEndpoint();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.ProcessEndpoint#getProcessName <em>Process Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Process Name</em>'.
     * @see com.tibco.bw.core.model.apic.ProcessEndpoint#getProcessName()
     * @see #getProcessEndpoint()
     * @generated
     */
	EAttribute getProcessEndpoint_ProcessName();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.ProcessEndpoint#getServiceName <em>Service Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Service Name</em>'.
     * @see com.tibco.bw.core.model.apic.ProcessEndpoint#getServiceName()
     * @see #getProcessEndpoint()
     * @generated
     */
	EAttribute getProcessEndpoint_ServiceName();


	/**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.apic.JavaEndpoint <em>Java Endpoint</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Java Endpoint</em>'.
     * @see com.tibco.bw.core.model.apic.JavaEndpoint
     * @generated
     */
	EClass getJavaEndpoint();


	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.apic.JavaEndpoint#getClassName <em>Class Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Class Name</em>'.
     * @see com.tibco.bw.core.model.apic.JavaEndpoint#getClassName()
     * @see #getJavaEndpoint()
     * @generated
     */
	EAttribute getJavaEndpoint_ClassName();


	/**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
	ApiConnectorFactory getApiConnectorFactory();


	/**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.apic.impl.ConnectorImpl
         * <em>Connector </em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @see com.tibco.bw.core.model.apic.impl.ConnectorImpl
         * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getConnector()
         * @generated
         */
        EClass CONNECTOR = eINSTANCE.getConnector();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute CONNECTOR__NAME = eINSTANCE.getConnector_Name();

        /**
         * The meta object literal for the '<em><b>Description</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute CONNECTOR__DESCRIPTION = eINSTANCE.getConnector_Description();

		/**
         * The meta object literal for the '<em><b>Service</b></em>' containment reference list feature.
         * <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
		EReference CONNECTOR__SERVICE = eINSTANCE.getConnector_Service();

        /**
         * The meta object literal for the '<em><b>Small Icon Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute CONNECTOR__SMALL_ICON_NAME = eINSTANCE.getConnector_SmallIconName();

        /**
         * The meta object literal for the '<em><b>Large Icon Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute CONNECTOR__LARGE_ICON_NAME = eINSTANCE.getConnector_LargeIconName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.apic.impl.ServiceImpl
         * <em>Service </em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @see com.tibco.bw.core.model.apic.impl.ServiceImpl
         * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getService()
         * @generated
         */
        EClass SERVICE = eINSTANCE.getService();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute SERVICE__NAME = eINSTANCE.getService_Name();

        /**
         * The meta object literal for the '<em><b>Description</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute SERVICE__DESCRIPTION = eINSTANCE.getService_Description();

        /**
         * The meta object literal for the '<em><b>Endpoint</b></em>' containment reference feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EReference SERVICE__ENDPOINT = eINSTANCE.getService_Endpoint();

        /**
         * The meta object literal for the '<em><b>Small Icon Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute SERVICE__SMALL_ICON_NAME = eINSTANCE.getService_SmallIconName();

        /**
         * The meta object literal for the '<em><b>Large Icon Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute SERVICE__LARGE_ICON_NAME = eINSTANCE.getService_LargeIconName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.apic.impl.EndpointImpl
         * <em>Endpoint </em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @see com.tibco.bw.core.model.apic.impl.EndpointImpl
         * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getEndpoint()
         * @generated
         */
        EClass ENDPOINT = eINSTANCE.getEndpoint();

        /**
         * The meta object literal for the '<em><b>Interface Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute ENDPOINT__INTERFACE_NAME = eINSTANCE.getEndpoint_InterfaceName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.apic.impl.ProcessEndpointImpl
         * <em>Process Endpoint </em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @see com.tibco.bw.core.model.apic.impl.ProcessEndpointImpl
         * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getProcessEndpoint()
         * @generated
         */
        EClass PROCESS_ENDPOINT = eINSTANCE.getProcessEndpoint();

        /**
         * The meta object literal for the '<em><b>Process Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute PROCESS_ENDPOINT__PROCESS_NAME = eINSTANCE.getProcessEndpoint_ProcessName();

        /**
         * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute PROCESS_ENDPOINT__SERVICE_NAME = eINSTANCE.getProcessEndpoint_ServiceName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.apic.impl.JavaEndpointImpl
         * <em>Java Endpoint </em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @see com.tibco.bw.core.model.apic.impl.JavaEndpointImpl
         * @see com.tibco.bw.core.model.apic.impl.ApiConnectorPackageImpl#getJavaEndpoint()
         * @generated
         */
        EClass JAVA_ENDPOINT = eINSTANCE.getJavaEndpoint();

        /**
         * The meta object literal for the '<em><b>Class Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute JAVA_ENDPOINT__CLASS_NAME = eINSTANCE.getJavaEndpoint_ClassName();

    }

} // ApiConnectorPackage
