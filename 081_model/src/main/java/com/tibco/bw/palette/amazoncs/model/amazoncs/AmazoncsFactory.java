package com.tibco.bw.palette.amazoncs.model.amazoncs;

import com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AmazoncsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create
 * method for each class of the model.
 * 
 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage
 */
public interface AmazoncsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	AmazoncsFactory eINSTANCE = AmazoncsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Base</em>'.
	 * 
	 * @return a new object of class '<em>Base</em>'.
	 */
	Base createBase();

	/**
	 * Returns a new object of class '<em>AWS</em>'.
	 * 
	 * @return a new object of class '<em>AWS</em>'.
	 */
	AWS createAWS();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 */
	AmazoncsPackage getAmazoncsPackage();

} // AmazoncsFactory
