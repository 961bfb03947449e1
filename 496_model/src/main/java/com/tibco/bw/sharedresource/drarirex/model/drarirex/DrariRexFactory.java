/*
 * Factory contract with one create method per model type, plus an accessor for the package
 * metadata.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DrariRexFactory extends EFactory {
	/**
	 * Built once by DrariRexFactoryImpl.init when this interface is initialized, then shared by
	 * every caller that uses eINSTANCE.
	 */
	DrariRexFactory eINSTANCE = DrariRexFactoryImpl.init();
	 DrariRexConfiguration createDrariRexConfiguration();

	 DrariRexSchema createDrariRexSchema();

	 ComponentInterface createComponentInterface();

	 IntegrationBroker createIntegrationBroker();

	 DrariRexIntegration createDrariRexIntegration();

	 PsFields createPsFields();

	 CIProperties createCIProperties();

	 CreateKeys createCreateKeys();

	 FindKeys createFindKeys();

	 GetKeys createGetKeys();

	 PsRecords createPsRecords();

	 IBPsFields createIBPsFields();

	 IBPsRecords createIBPsRecords();

	 IBCIProperties createIBCIProperties();

	 DrariRexPackage getDrariRexPackage();

}
