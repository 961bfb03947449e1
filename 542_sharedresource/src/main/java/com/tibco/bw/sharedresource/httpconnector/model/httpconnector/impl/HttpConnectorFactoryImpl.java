package com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl;

import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class HttpConnectorFactoryImpl extends EFactoryImpl implements HttpConnectorFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static HttpConnectorFactory init() {
		try {
			HttpConnectorFactory theHttpConnectorFactory = (HttpConnectorFactory)EPackage.Registry.INSTANCE.getEFactory(HttpConnectorPackage.eNS_URI);
			if (theHttpConnectorFactory != null) {
				return theHttpConnectorFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new HttpConnectorFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public HttpConnectorFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION: return createHttpConnectorConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public HttpConnectorConfiguration createHttpConnectorConfiguration() {
		HttpConnectorConfigurationImpl httpConnectorConfiguration = new HttpConnectorConfigurationImpl();
		return httpConnectorConfiguration;
	}

	public HttpConnectorPackage getHttpConnectorPackage() {
		return (HttpConnectorPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static HttpConnectorPackage getPackage() {
		return HttpConnectorPackage.eINSTANCE;
	}

} //HttpConnectorFactoryImpl
