package com.tibco.bw.sharedresource.util.model.sharedresourceutil;

import com.tibco.bw.sharedresource.util.model.sharedresourceutil.impl.SharedResourceUtilPackageImpl;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the types that several shared-resource models share: so far the
 * {@link TimeUnit} of their timeouts and keep-alive times.
 *
 * @see com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilFactory
 * @generated
 */
public interface SharedResourceUtilPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "sharedresourceutil";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/util";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "sharedresourceutil";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	SharedResourceUtilPackage eINSTANCE = SharedResourceUtilPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit <em>Time Unit</em>}' enum.
	 *
	 * @generated
	 */
	int TIME_UNIT = 0;

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit <em>Time Unit</em>}'.
	 *
	 * @generated
	 */
	EEnum getTimeUnit();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	SharedResourceUtilFactory getSharedResourceUtilFactory();

	/**
	 * Defines literals for the meta objects that represent each enum.
	 *
	 * @generated
	 */
	interface Literals {
		EEnum TIME_UNIT = eINSTANCE.getTimeUnit();
	}

} //SharedResourceUtilPackage
