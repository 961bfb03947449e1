package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorFactory;
import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.Connector;
import com.tibco.bw.core.model.apic.Endpoint;
import com.tibco.bw.core.model.apic.JavaEndpoint;
import com.tibco.bw.core.model.apic.ProcessEndpoint;
import com.tibco.bw.core.model.apic.Service;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>: a connector offers services, each reached through
 * one endpoint, which is either a process or a Java class. The getters read the features by their
 * position, which is the order of the create calls in createPackageContents.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.apic.ApiConnectorFactory
 * @generated
 */
public class ApiConnectorPackageImpl extends EPackageImpl implements ApiConnectorPackage {
	private EClass connectorEClass = null;

	private EClass serviceEClass = null;

	private EClass endpointEClass = null;

	private EClass processEndpointEClass = null;

	private EClass javaEndpointEClass = null;

	private ApiConnectorPackageImpl() {
		super(eNS_URI, ApiConnectorFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
	 * upon which it depends; later calls return the registered package.
	 * @generated
	 */
	public static ApiConnectorPackage init() {
		if (isInited) return (ApiConnectorPackage)EPackage.Registry.INSTANCE.getEPackage(ApiConnectorPackage.eNS_URI);

		// Obtain or create and register package
		ApiConnectorPackageImpl theApiConnectorPackage = (ApiConnectorPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ApiConnectorPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new ApiConnectorPackageImpl());

		isInited = true;

		// The endpoint's interface name is typed by the XML type package's QName.
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theApiConnectorPackage.createPackageContents();

		// Initialize created meta-data
		theApiConnectorPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theApiConnectorPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(ApiConnectorPackage.eNS_URI, theApiConnectorPackage);
		return theApiConnectorPackage;
	}

	public EClass getConnector() {
		return connectorEClass;
	}

	public EAttribute getConnector_Name() {
		return (EAttribute)connectorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConnector_Description() {
		return (EAttribute)connectorEClass.getEStructuralFeatures().get(1);
	}

	public EReference getConnector_Service() {
		return (EReference)connectorEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConnector_SmallIconName() {
		return (EAttribute)connectorEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConnector_LargeIconName() {
		return (EAttribute)connectorEClass.getEStructuralFeatures().get(4);
	}

	public EClass getService() {
		return serviceEClass;
	}

	public EAttribute getService_Name() {
		return (EAttribute)serviceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getService_Description() {
		return (EAttribute)serviceEClass.getEStructuralFeatures().get(1);
	}

	public EReference getService_Endpoint() {
		return (EReference)serviceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getService_SmallIconName() {
		return (EAttribute)serviceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getService_LargeIconName() {
		return (EAttribute)serviceEClass.getEStructuralFeatures().get(4);
	}

	public EClass getEndpoint() {
		return endpointEClass;
	}

	public EAttribute getEndpoint_InterfaceName() {
		return (EAttribute)endpointEClass.getEStructuralFeatures().get(0);
	}

	public EClass getProcessEndpoint() {
		return processEndpointEClass;
	}

	public EAttribute getProcessEndpoint_ProcessName() {
		return (EAttribute)processEndpointEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProcessEndpoint_ServiceName() {
		return (EAttribute)processEndpointEClass.getEStructuralFeatures().get(1);
	}

	public EClass getJavaEndpoint() {
		return javaEndpointEClass;
	}

	public EAttribute getJavaEndpoint_ClassName() {
		return (EAttribute)javaEndpointEClass.getEStructuralFeatures().get(0);
	}

	public ApiConnectorFactory getApiConnectorFactory() {
		return (ApiConnectorFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on
	 * any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		connectorEClass = createEClass(CONNECTOR);
		createEAttribute(connectorEClass, CONNECTOR__NAME);
		createEAttribute(connectorEClass, CONNECTOR__DESCRIPTION);
		createEReference(connectorEClass, CONNECTOR__SERVICE);
		createEAttribute(connectorEClass, CONNECTOR__SMALL_ICON_NAME);
		createEAttribute(connectorEClass, CONNECTOR__LARGE_ICON_NAME);

		serviceEClass = createEClass(SERVICE);
		createEAttribute(serviceEClass, SERVICE__NAME);
		createEAttribute(serviceEClass, SERVICE__DESCRIPTION);
		createEReference(serviceEClass, SERVICE__ENDPOINT);
		createEAttribute(serviceEClass, SERVICE__SMALL_ICON_NAME);
		createEAttribute(serviceEClass, SERVICE__LARGE_ICON_NAME);

		endpointEClass = createEClass(ENDPOINT);
		createEAttribute(endpointEClass, ENDPOINT__INTERFACE_NAME);

		processEndpointEClass = createEClass(PROCESS_ENDPOINT);
		createEAttribute(processEndpointEClass, PROCESS_ENDPOINT__PROCESS_NAME);
		createEAttribute(processEndpointEClass, PROCESS_ENDPOINT__SERVICE_NAME);

		javaEndpointEClass = createEClass(JAVA_ENDPOINT);
		createEAttribute(javaEndpointEClass, JAVA_ENDPOINT__CLASS_NAME);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to
	 * have no affect on any invocation but its first.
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
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		processEndpointEClass.getESuperTypes().add(this.getEndpoint());
		javaEndpointEClass.getESuperTypes().add(this.getEndpoint());

		// Initialize classes and features
		initEClass(connectorEClass, Connector.class, "Connector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConnector_Name(), ecorePackage.getEString(), "name", null, 0, 1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnector_Description(), ecorePackage.getEString(), "description", null, 0, 1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConnector_Service(), this.getService(), null, "service", null, 0, -1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnector_SmallIconName(), ecorePackage.getEString(), "smallIconName", null, 0, 1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConnector_LargeIconName(), ecorePackage.getEString(), "largeIconName", null, 0, 1, Connector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serviceEClass, Service.class, "Service", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getService_Name(), ecorePackage.getEString(), "name", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_Description(), ecorePackage.getEString(), "description", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getService_Endpoint(), this.getEndpoint(), null, "endpoint", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_SmallIconName(), ecorePackage.getEString(), "smallIconName", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_LargeIconName(), ecorePackage.getEString(), "largeIconName", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(endpointEClass, Endpoint.class, "Endpoint", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEndpoint_InterfaceName(), theXMLTypePackage.getQName(), "interfaceName", null, 0, 1, Endpoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(processEndpointEClass, ProcessEndpoint.class, "ProcessEndpoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProcessEndpoint_ProcessName(), ecorePackage.getEString(), "processName", null, 0, 1, ProcessEndpoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProcessEndpoint_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, ProcessEndpoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaEndpointEClass, JavaEndpoint.class, "JavaEndpoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJavaEndpoint_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, JavaEndpoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //ApiConnectorPackageImpl
