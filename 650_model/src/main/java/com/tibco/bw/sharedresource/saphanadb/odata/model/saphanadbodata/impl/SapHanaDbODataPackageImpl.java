/*
 * Builds and registers Ecore metadata for a three-level model: a connection object owning a list
 * of entities, each owning a list of properties. init() is the entry point. It reuses or creates
 * the one package instance and loads the svarmodel package. It then runs createPackageContents to
 * allocate classes and features and initializePackageContents to name and type them, freezes the
 * result and registers it. The feature getters read features by list position, so they depend on
 * the order of the create calls.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SapHanaDbODataPackageImpl extends EPackageImpl implements SapHanaDbODataPackage {

	/**
	 * Each class object stays null until createPackageContents runs, so the getters below throw
	 * NullPointerException if called earlier.
	 */
	private EClass sapHanaDbODataClass = null;
	private EClass entityClass = null;
	private EClass propertyClass = null;

	/**
	 * Private so instances come only from init; it fixes the namespace URI and binds the factory
	 * that getSapHanaDbODataFactory casts back.
	 */
	private SapHanaDbODataPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/saphanadbodata", SapHanaDbODataFactory.eINSTANCE);
	}

	/**
	 * Static and shared by all callers; once true, init skips building and only looks the package
	 * up in the registry.
	 */
	private static boolean isInited = false;

	public static SapHanaDbODataPackage init() {
		if (isInited)
			return (SapHanaDbODataPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/saphanadbodata");

		// Reuses an instance already registered under this URI if it is of this class, otherwise
		// constructs a new one.
		SapHanaDbODataPackageImpl theSapHanaDbODataPackage = (SapHanaDbODataPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/saphanadbodata") instanceof SapHanaDbODataPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/saphanadbodata")
						: new SapHanaDbODataPackageImpl());

		// Set before the contents are built, so a call to init made during the build takes the
		// registry branch instead of starting a second build.
		isInited = true;

		// Touching eINSTANCE loads the svarmodel package. initializePackageContents looks that
		// package up in the registry by URI to get the SubstitutableObject supertype.
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSapHanaDbODataPackage.createPackageContents();

		// Initialize created meta-data
		theSapHanaDbODataPackage.initializePackageContents();
		
		theSapHanaDbODataPackage.freeze();

		// Published under the same URI the early-return branch reads, so later init calls get this
		// instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/saphanadbodata", theSapHanaDbODataPackage);
		return theSapHanaDbODataPackage;
	}

	public EClass getSapHanaDbOData() {
		return sapHanaDbODataClass;
	}

	public EAttribute getSapHanaDbOData_Url() {
		// Indexes the class's own feature list, where position 0 is the first feature created (id
		// 1, url). The getters through position 6 work the same way, so the create calls and these
		// indices must change together.
		return (EAttribute) sapHanaDbODataClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSapHanaDbOData_Username() {
		return (EAttribute) sapHanaDbODataClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSapHanaDbOData_Password() {
		return (EAttribute) sapHanaDbODataClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSapHanaDbOData_ThreadNum() {
		return (EAttribute) sapHanaDbODataClass.getEStructuralFeatures().get(3);
	}

	public EReference getSapHanaDbOData_EntityList() {
		return (EReference) sapHanaDbODataClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSapHanaDbOData_Uuid() {
		return (EAttribute) sapHanaDbODataClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSapHanaDbOData_DownloadedEntityNames() {
		return (EAttribute) sapHanaDbODataClass.getEStructuralFeatures().get(6);
	}

	public EClass getEntity() {
		return entityClass;
	}

	public EAttribute getEntity_EntityName() {
		// Positions match the four create calls for entityClass, ending with the properties
		// reference at 3; Property getters map 0 to 3 the same way.
		return (EAttribute) entityClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntity_DummyNode() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntity_DummyNodeName() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(2);
	}

	public EReference getEntity_Properties() {
		return (EReference) entityClass.getEStructuralFeatures().get(3);
	}

	public EClass getProperty() {
		return propertyClass;
	}

	public EAttribute getProperty_PropertyName() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProperty_DataType() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProperty_Nullable() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getProperty_Key() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(3);
	}

	public SapHanaDbODataFactory getSapHanaDbODataFactory() {
		// Casts the factory given to the constructor.
		return (SapHanaDbODataFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// Guard makes the method idempotent, so a second call does not append a duplicate set of
		// features to each class.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		sapHanaDbODataClass = createEClass(0);
		// Each call appends one feature with the given id. Ids start at 1 while list positions
		// start at 0, so id 5, the entityList reference, sits at position 4.
		createEAttribute(sapHanaDbODataClass, 1);
		createEAttribute(sapHanaDbODataClass, 2);
		createEAttribute(sapHanaDbODataClass, 3);
		createEAttribute(sapHanaDbODataClass, 4);
		createEReference(sapHanaDbODataClass, 5);
		createEAttribute(sapHanaDbODataClass, 6);
		createEAttribute(sapHanaDbODataClass, 7);

		// Class ids 0, 1 and 2 follow declaration order; entity gets three attributes then one
		// reference, property four attributes.
		entityClass = createEClass(1);
		createEAttribute(entityClass, 1);
		createEAttribute(entityClass, 2);
		createEAttribute(entityClass, 3);
		createEReference(entityClass, 4);

		propertyClass = createEClass(2);
		createEAttribute(propertyClass, 1);
		createEAttribute(propertyClass, 2);
		createEAttribute(propertyClass, 3);
		createEAttribute(propertyClass, 4);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		// Same one-shot guard; the getters used below assume createPackageContents has already
		// run.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("saphanadbodata");
		setNsPrefix("saphanadbodata");
		setNsURI("http://ns.tibco.com/bw/sharedresource/saphanadbodata");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		sapHanaDbODataClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		// All three classes inherit from SubstitutableObject, so this step needs the dependent
		// package that init loads.
		entityClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		propertyClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes, features, and operations; add parameters
		initEClass(sapHanaDbODataClass, SapHanaDbOData.class, "SapHanaDbOData", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Single-valued string attributes use bounds 0 and 1 with no default literal, so an unset
		// url reads as null.
		initEAttribute(getSapHanaDbOData_Url(), ecorePackage.getEString(), "url", null, 0, 1, SapHanaDbOData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbOData_Username(), ecorePackage.getEString(), "username", null, 0, 1,
				SapHanaDbOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbOData_Password(), ecorePackage.getEString(), "password", null, 0, 1,
				SapHanaDbOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// An int attribute with no default literal, so an unset threadNum reads as 0.
		initEAttribute(getSapHanaDbOData_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1,
				SapHanaDbOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes entityList many-valued. Being composite, it makes this object the
		// container of each Entity in it.
		initEReference(getSapHanaDbOData_EntityList(), this.getEntity(), null, "entityList", null, 0, -1,
				SapHanaDbOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbOData_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, SapHanaDbOData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Also unbounded, so downloadedEntityNames holds a list of strings, not one string.
		initEAttribute(getSapHanaDbOData_DownloadedEntityNames(), ecorePackage.getEString(), "downloadedEntityNames",
				null, 0, -1, SapHanaDbOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entityClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Entity attributes carry default literals: an empty name, dummyNode false and a fixed
		// dummy node name.
		initEAttribute(getEntity_EntityName(), ecorePackage.getEString(), "entityName", "", 0, 1, Entity.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_DummyNode(), ecorePackage.getEBoolean(), "dummyNode", "false", 0, 1, Entity.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_DummyNodeName(), ecorePackage.getEString(), "dummyNodeName", "Enity List", 0, 1,
				Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Composite, unbounded reference making each Entity the container of its Property objects.
		initEReference(getEntity_Properties(), this.getProperty(), null, "properties", null, 0, -1, Entity.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(propertyClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProperty_PropertyName(), ecorePackage.getEString(), "propertyName", null, 0, 1,
				Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1, Property.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Booleans with no default literal, so unset nullable and key read as false.
		initEAttribute(getProperty_Nullable(), ecorePackage.getEBoolean(), "nullable", null, 0, 1, Property.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getProperty_Key(), ecorePackage.getEBoolean(), "key", null, 0, 1, Property.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/saphanadbodata");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		// Each class gets an annotation with this source and an empty detail array, so it is
		// marked without key-value entries.
		addAnnotation(sapHanaDbODataClass, source, new String[] {});
		addAnnotation(entityClass, source, new String[] {});
		addAnnotation(propertyClass, source, new String[] {});
	}

}
