package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorFactory;
import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.Connector;
import com.tibco.bw.core.model.apic.JavaEndpoint;
import com.tibco.bw.core.model.apic.ProcessEndpoint;
import com.tibco.bw.core.model.apic.Service;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>. Endpoint is abstract, so it has no create method.
 * <!-- end-user-doc -->
 * @generated
 */
public class ApiConnectorFactoryImpl extends EFactoryImpl implements ApiConnectorFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static ApiConnectorFactory init() {
		try {
			ApiConnectorFactory theApiConnectorFactory = (ApiConnectorFactory)EPackage.Registry.INSTANCE.getEFactory(ApiConnectorPackage.eNS_URI);
			if (theApiConnectorFactory != null) {
				return theApiConnectorFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ApiConnectorFactoryImpl();
	}

	public ApiConnectorFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ApiConnectorPackage.CONNECTOR: return createConnector();
			case ApiConnectorPackage.SERVICE: return createService();
			case ApiConnectorPackage.PROCESS_ENDPOINT: return createProcessEndpoint();
			case ApiConnectorPackage.JAVA_ENDPOINT: return createJavaEndpoint();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Connector createConnector() {
		ConnectorImpl connector = new ConnectorImpl();
		return connector;
	}

	public Service createService() {
		ServiceImpl service = new ServiceImpl();
		return service;
	}

	public ProcessEndpoint createProcessEndpoint() {
		ProcessEndpointImpl processEndpoint = new ProcessEndpointImpl();
		return processEndpoint;
	}

	public JavaEndpoint createJavaEndpoint() {
		JavaEndpointImpl javaEndpoint = new JavaEndpointImpl();
		return javaEndpoint;
	}

	public ApiConnectorPackage getApiConnectorPackage() {
		return (ApiConnectorPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static ApiConnectorPackage getPackage() {
		return ApiConnectorPackage.eINSTANCE;
	}

} //ApiConnectorFactoryImpl
