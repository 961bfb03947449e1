package com.tibco.bw.palette.googlecs.model.googlecs;

import com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * eINSTANCE comes from GooglecsFactoryImpl.init(). That returns the factory already registered for
 * the package namespace URI, or else a new GooglecsFactoryImpl.
 */
public interface GooglecsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	GooglecsFactory eINSTANCE = GooglecsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>GCS Object</em>'.
	 * @return a new object of class '<em>GCS Object</em>'.
	 */
	GCSObject createGCSObject();

	/**
	 * Returns a new object of class '<em>GCS Plugin</em>'.
	 * @return a new object of class '<em>GCS Plugin</em>'.
	 */
	GCSPlugin createGCSPlugin();

	/**
	 * Returns a new object of class '<em>GCS Bucket</em>'.
	 * @return a new object of class '<em>GCS Bucket</em>'.
	 */
	GCSBucket createGCSBucket();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	GooglecsPackage getGooglecsPackage();

} //GooglecsFactory
