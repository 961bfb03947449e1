package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.impl;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityFactory;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;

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
public class CloudidentityFactoryImpl extends EFactoryImpl implements CloudidentityFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static CloudidentityFactory init() {
		try {
			CloudidentityFactory theCloudidentityFactory = (CloudidentityFactory)EPackage.Registry.INSTANCE.getEFactory(CloudidentityPackage.eNS_URI);
			if (theCloudidentityFactory != null) {
				return theCloudidentityFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CloudidentityFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public CloudidentityFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION: return createCloudIdentityConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CloudIdentityConfiguration createCloudIdentityConfiguration() {
		CloudIdentityConfigurationImpl cloudIdentityConfiguration = new CloudIdentityConfigurationImpl();
		return cloudIdentityConfiguration;
	}

	public CloudidentityPackage getCloudidentityPackage() {
		return (CloudidentityPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static CloudidentityPackage getPackage() {
		return CloudidentityPackage.eINSTANCE;
	}

} //CloudidentityFactoryImpl
