package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.impl.CloudidentityFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage
 * @generated
 */
public interface CloudidentityFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	CloudidentityFactory eINSTANCE = CloudidentityFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Cloud Identity Configuration</em>'.
	 *
	 * @generated
	 */
	CloudIdentityConfiguration createCloudIdentityConfiguration();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	CloudidentityPackage getCloudidentityPackage();

} //CloudidentityFactory
