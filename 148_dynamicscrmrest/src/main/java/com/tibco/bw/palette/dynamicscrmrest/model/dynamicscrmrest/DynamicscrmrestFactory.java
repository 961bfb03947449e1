/*
 * Creates the model's objects; each create method returns a new instance of the interface it
 * names. The 18 methods cover every class except the abstract base and the 19 key-value classes.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.DynamicscrmrestFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the dynamicscrmrest model: one create method for each class that is not abstract. */
public interface DynamicscrmrestFactory extends EFactory {
	/**
	 * Filled once, from DynamicscrmrestFactoryImpl.init(), when this interface is first
	 * initialised; callers share this one factory.
	 */
	DynamicscrmrestFactory eINSTANCE = DynamicscrmrestFactoryImpl.init();

	CreateEntity createCreateEntity();

	DeleteEntity createDeleteEntity();

	CRMEntityAttributesMetadata createCRMEntityAttributesMetadata();

	UpdateEntity createUpdateEntity();

	AssociateEntities createAssociateEntities();

	AssociateEntitiesMetadata createAssociateEntitiesMetadata();

	RetrieveEntity createRetrieveEntity();

	QueryEntity createQueryEntity();

	EntityEventSource createEntityEventSource();

	BatRequest createBatRequest();

	FetchXmlNode createFetchXmlNode();

	ListofFetchXmlFilterMaps createListofFetchXmlFilterMaps();

	FunctionEntity createFunctionEntity();

	FunctionResponseNode createFunctionResponseNode();

	ActionEntity createActionEntity();

	ActionNode createActionNode();

	CrmBaseEntityNode createCrmBaseEntityNode();

	BatchRequest createBatchRequest();

	/**
	 * Returns the package that describes the classes this factory creates; its
	 * getDynamicscrmrestFactory points back here.
	 */
	DynamicscrmrestPackage getDynamicscrmrestPackage();
}
