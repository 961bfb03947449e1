/*
 * Builds the Consume OData EMF model at run time on the first init call: one EClass with five
 * optional String attributes, then freezes it and puts it in the global package registry. Later
 * init calls return the registered instance. The attributes are created in feature-id order, so
 * the constants of SapHanaDbODataPalettePackage can serve as list indexes.
 */
package com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.impl;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPaletteFactory;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPalettePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SapHanaDbODataPalettePackageImpl extends EPackageImpl implements SapHanaDbODataPalettePackage {

	private EClass consumeODataEClass;

	/**
	 * Static, so the model is built at most once per class loader.
	 */
	private static boolean isInited;

	/**
	 * Passing the factory's eINSTANCE here makes building the package also initialize the factory.
	 */
	private SapHanaDbODataPalettePackageImpl() {
		super(eNS_URI, SapHanaDbODataPaletteFactory.eINSTANCE);
	}

	/** Creates, fills and registers the package, once. */
	public static SapHanaDbODataPalettePackage init() {
		// A repeat call reads the package back from the registry instead of building a second one.
		if (isInited) {
			return (SapHanaDbODataPalettePackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		SapHanaDbODataPalettePackageImpl thePackage = new SapHanaDbODataPalettePackageImpl();
		// Set right after construction, before the package is filled and registered.
		isInited = true;
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		thePackage.consumeODataEClass = thePackage.createEClass(CONSUME_ODATA);
		// Creates attributes with ids 0 to 4 in order, so an attribute's index in
		// getEStructuralFeatures equals its feature id.
		for (int feature = 0; feature < CONSUME_ODATA_FEATURE_COUNT; feature++) {
			thePackage.createEAttribute(thePackage.consumeODataEClass, feature);
		}
		// Order must match the feature constants: for example names[3] is "operation", the name
		// given to feature 3, CONSUME_ODATA__OPERATION.
		String[] names = { "connectionReference", "service", "entity", "operation", "originalServiceName" };
		thePackage.initEClass(thePackage.consumeODataEClass, ConsumeOData.class, "ConsumeOData", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		for (int feature = 0; feature < names.length; feature++) {
			// Each attribute is a single optional String, with bounds 0 to 1, changeable, and not
			// unsettable.
			thePackage.initEAttribute((EAttribute) thePackage.consumeODataEClass.getEStructuralFeatures().get(feature),
					thePackage.ecorePackage.getEString(), names[feature], null, 0, 1, ConsumeOData.class, !IS_TRANSIENT,
					!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		}
		thePackage.createResource(eNS_URI);
		// The model is frozen once complete and only then registered, so lookups never see it half
		// built.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getConsumeOData() {
		return consumeODataEClass;
	}

	private EAttribute attribute(int feature) {
		// Uses the feature id as the list index, which holds because of the creation order in
		// init.
		return (EAttribute) consumeODataEClass.getEStructuralFeatures().get(feature);
	}

	public EAttribute getConsumeOData_ConnectionReference() {
		return attribute(CONSUME_ODATA__CONNECTION_REFERENCE);
	}

	public EAttribute getConsumeOData_Service() {
		return attribute(CONSUME_ODATA__SERVICE);
	}

	public EAttribute getConsumeOData_Entity() {
		return attribute(CONSUME_ODATA__ENTITY);
	}

	public EAttribute getConsumeOData_Operation() {
		return attribute(CONSUME_ODATA__OPERATION);
	}

	public EAttribute getConsumeOData_OriginalServiceName() {
		return attribute(CONSUME_ODATA__ORIGINAL_SERVICE_NAME);
	}

	public SapHanaDbODataPaletteFactory getSapHanaDbODataPaletteFactory() {
		return (SapHanaDbODataPaletteFactory) getEFactoryInstance();
	}
}
