package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl.DynamicscrmFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the dynamicscrm model: one create method for each class that is not abstract. */
public interface DynamicscrmFactory extends EFactory {
	DynamicscrmFactory eINSTANCE = DynamicscrmFactoryImpl.init();

	CreateEntity createCreateEntity();

	RetrieveEntity createRetrieveEntity();

	UpdateEntity createUpdateEntity();

	DeleteEntity createDeleteEntity();

	RetrieveMultipleEntity createRetrieveMultipleEntity();

	EntityEventSource createEntityEventSource();

	ExecuteRequest createExecuteRequest();

	AssociateEntities createAssociateEntities();

	CRMEntityAttributesMetadata createCRMEntityAttributesMetadata();

	DynamicscrmPackage getDynamicscrmPackage();
}
