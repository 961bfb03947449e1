package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The {@link EFactory} of the <em>"Amazoncs shared resource."</em> model.
 *
 */
 
public interface AmazoncsFactory extends EFactory {
	
	/** Instance of AmazoncsFactory */
	static final AmazoncsFactory eINSTANCE = AmazoncsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Amazoncs Client Configuration</em>'.
	 * 
	 * @return a new object of class '<em>Amazoncs Client Configuration</em>'.
	 * @generated
	 */
	AmazoncsClientConfiguration createAmazoncsClientConfiguration();
	
	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	AmazoncsPackage getAmazoncsPackage();
}
