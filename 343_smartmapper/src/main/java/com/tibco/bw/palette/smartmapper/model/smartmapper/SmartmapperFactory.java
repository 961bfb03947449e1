/*
 * Creates instances of every model interface in this package and returns the package that
 * describes them, so new model objects and their metadata come from one place.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import com.tibco.bw.palette.smartmapper.model.smartmapper.impl.SmartmapperFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SmartmapperFactory extends EFactory {

	/**
	 * Shared factory, set once to whatever SmartmapperFactoryImpl.init() returns when this
	 * interface is first initialised, so all callers use the same instance.
	 */
	SmartmapperFactory eINSTANCE = SmartmapperFactoryImpl.init();

	AddtoRelationshipInstance createAddtoRelationshipInstance();

	BulkExtract createBulkExtract();

	BulkLoad createBulkLoad();

	CreateRelationshipInstance createCreateRelationshipInstance();

	CreateEntityInstance createCreateEntityInstance();

	DeleteRelationshipInstance createDeleteRelationshipInstance();

	DeleteEntityInstance createDeleteEntityInstance();

	DynamicDelete createDynamicDelete();

	DynamicLookup createDynamicLookup();

	GenerateId createGenerateId();

	Lookup createLookup();

	UpdateEntityInstance createUpdateEntityInstance();

	Wizard createWizard();

	XRefCall createXRefCall();

	SmartmapperPackage getSmartmapperPackage();

}
