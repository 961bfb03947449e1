/*
 * Declares how confidentiality configurations are made and gives the model's package; the shared
 * instance comes from the implementation's init on first use of this interface.
 */
package com.tibco.bw.sharedresource.confidentiality.model.confidentiality;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the confidentiality shared-resource model. */
public interface ConfidentialityFactory extends EFactory {

	ConfidentialityFactory eINSTANCE = ConfidentialityFactoryImpl.init();

	ConfidentialityConfiguration createConfidentialityConfiguration();

	ConfidentialityPackage getConfidentialityPackage();
}
