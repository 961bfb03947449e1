/*
 * Builds and registers the Ecore metamodel for a connection configuration. The configuration holds
 * a URL, credentials, timeout, catalog, pool sizes and thread count, and owns a list of entities,
 * each of which owns a list of columns. init() obtains the package instance and calls
 * createPackageContents to make the three EClasses and their features. It then calls
 * initializePackageContents to name, type, bound and annotate them, freezes the package and puts
 * it in the global EPackage registry. The feature getters read by position from each EClass's
 * feature list, so their indices depend on the order in which features are created.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcFactory;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Singleton package object; only init() creates it, since the constructor is private.
 */
public class SapHanaDbJdbcPackageImpl extends EPackageImpl implements SapHanaDbJdbcPackage {

	/**
	 * Each stays null until createPackageContents runs, so class getters called earlier return
	 * null and feature getters throw NullPointerException.
	 */
	private EClass sapHanaDbJdbcEClass = null;
	private EClass entityEClass = null;
	private EClass columnEClass = null;
	
	private SapHanaDbJdbcPackageImpl() {
		// Passes the namespace URI and the factory singleton; getSapHanaDbJdbcFactory later casts
		// that factory back.
		super("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc", SapHanaDbJdbcFactory.eINSTANCE);
	}
	
	/**
	 * Static and set before the package is built, so a nested init() during the build returns the
	 * registry lookup instead of building a second time.
	 */
	private static boolean isInited = false;
	
	public static SapHanaDbJdbcPackage init() {
		// After a completed first call, this returns the instance that call put into the global
		// registry under the namespace URI.
		if (isInited) return (SapHanaDbJdbcPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc");
		// Reuses an instance already registered under the URI if it is of this class; if the
		// registry holds nothing there or some other type, a new one is created.
		SapHanaDbJdbcPackageImpl theSapHanaDbJdbcPackage = (SapHanaDbJdbcPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc") instanceof SapHanaDbJdbcPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc") : new SapHanaDbJdbcPackageImpl());
		isInited = true;
		// Touches the svarmodel package so it is loaded before initializePackageContents fetches
		// it from the registry by URI for the SubstitutableObject supertype.
		SvarmodelPackage.eINSTANCE.eClass();
		// Creation must come first, because initialization dereferences the EClass fields and
		// indexes the feature lists that creation fills.
		theSapHanaDbJdbcPackage.createPackageContents();
		theSapHanaDbJdbcPackage.initializePackageContents();
		// Freezing follows both steps and precedes publishing, so registry readers get the
		// completed metamodel.
		theSapHanaDbJdbcPackage.freeze();
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc", theSapHanaDbJdbcPackage);
		return theSapHanaDbJdbcPackage;
		
	}

	@Override
	public EClass getSapHanaDbJdbc() {
		return sapHanaDbJdbcEClass;
	}

	@Override
	public EAttribute getSapHanaDbJdbc_DatabaseURL() {
		// Index 0 is the first feature created for this class in createPackageContents; every
		// getter here relies on that order, e.g. threadNum is index 7 because it is the eighth
		// feature added.
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(0);	}

	@Override
	public EAttribute getSapHanaDbJdbc_Username() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSapHanaDbJdbc_Password() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSapHanaDbJdbc_ConnectionTimeout() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSapHanaDbJdbc_Catalog() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSapHanaDbJdbc_MaxPoolSize() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSapHanaDbJdbc_MinPoolSize() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSapHanaDbJdbc_ThreadNum() {
		return (EAttribute)sapHanaDbJdbcEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getSapHanaDbJdbc_EntityList() {
		// The reference sits at index 8, after the eight attributes; inserting a new attribute
		// earlier without shifting these indices would make the casts fail.
		return (EReference)sapHanaDbJdbcEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getEntity() {
		return entityEClass;
	}

	@Override
	public EAttribute getEntity_EntityName() {
		// Entity has two features: the name at 0 and the column list at 1.
		return (EAttribute)entityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getEntity_ColumnList() {
		return (EReference)entityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getColumn() {
		return columnEClass;
	}

	@Override
	public EAttribute getColumn_Name() {
		// Column features run 0 to 5 in creation order: name, datatype, datatypeIntValue,
		// primarykey, notNull, dimension.
		return (EAttribute)columnEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getColumn_Datatype() {
		return (EAttribute)columnEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getColumn_DatatypeIntValue() {
		return (EAttribute)columnEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getColumn_Primarykey() {
		return (EAttribute)columnEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getColumn_NotNull() {
		return (EAttribute)columnEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getColumn_Dimension() {
		return (EAttribute)columnEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public SapHanaDbJdbcFactory getSapHanaDbJdbcFactory() {
		// Returns the factory handed to the constructor, cast to the specific factory type.
		return (SapHanaDbJdbcFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Makes repeated calls no-ops, so the EClass fields are never replaced once set.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		sapHanaDbJdbcEClass = createEClass(SAP_HANA_DB_JDBC);
		// Features must be created in the same order the getters index them.
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__DATABASE_URL);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__USERNAME);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__PASSWORD);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__CATALOG);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__MAX_POOL_SIZE);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__MIN_POOL_SIZE);
		createEAttribute(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__THREAD_NUM);
		createEReference(sapHanaDbJdbcEClass, SAP_HANA_DB_JDBC__ENTITY_LIST);

		entityEClass = createEClass(ENTITY);
		createEAttribute(entityEClass, ENTITY__ENTITY_NAME);
		createEReference(entityEClass, ENTITY__COLUMN_LIST);
		
		columnEClass = createEClass(COLUMN);
		createEAttribute(columnEClass, COLUMN__NAME);
		createEAttribute(columnEClass, COLUMN__DATATYPE);
		createEAttribute(columnEClass, COLUMN__DATATYPE_INT_VALUE);
		createEAttribute(columnEClass, COLUMN__PRIMARYKEY);
		createEAttribute(columnEClass, COLUMN__NOT_NULL);
		createEAttribute(columnEClass, COLUMN__DIMENSION);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// Set before any work, so a repeated call returns at once even if this one has not
		// finished.
		isInitialized = true;
		
		// Initialize package
		setName("saphanadbjdbc");
		setNsPrefix("saphanadbjdbc");
		// Same URI as the constructor, init() and the registry key; they must stay equal for
		// registry lookups to find this package.
		setNsURI("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc");
			
		// Obtain other dependent packages
		SvarmodelPackage ePackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		
		// Add supertypes to classes
		sapHanaDbJdbcEClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		// Like the connection class, entity and column take SubstitutableObject from the svarmodel
		// package as supertype; if that package were not registered, ePackage would be null and
		// these calls would throw.
		entityEClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		columnEClass.getESuperTypes().add(ePackage.getSubstitutableObject());
		
		// Initialize classes and features; add operations and parameters
		initEClass(sapHanaDbJdbcEClass, SapHanaDbJdbc.class, "SapHanaDbJdbc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every scalar attribute is optional and single-valued (bounds 0 and 1) with no default;
		// connectionTimeout, the pool sizes and threadNum are int, the others string.
		initEAttribute(getSapHanaDbJdbc_DatabaseURL(), ecorePackage.getEString(), "databaseURL", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_Username(), ecorePackage.getEString(), "username", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_Password(), ecorePackage.getEString(), "password", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_Catalog(), ecorePackage.getEString(), "catalog", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_MaxPoolSize(), ecorePackage.getEInt(), "maxPoolSize", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_MinPoolSize(), ecorePackage.getEInt(), "minPoolSize", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbc_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// entityList is a containment list with no upper bound (-1); adding an Entity here removes
		// it from any previous container, and proxies are not resolved.
		initEReference(getSapHanaDbJdbc_EntityList(), this.getEntity(), null, "entityList", null, 0, -1, SapHanaDbJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(entityEClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntity_EntityName(), ecorePackage.getEString(), "entityName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Columns nest inside each Entity the same way, giving a three-level tree: connection,
		// entities, columns.
		initEReference(getEntity_ColumnList(), this.getColumn(), null, "columnList", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(columnEClass, Column.class, "Column", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumn_Name(), ecorePackage.getEString(), "name", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Datatype(), ecorePackage.getEString(), "datatype", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_DatatypeIntValue(), ecorePackage.getEInt(), "datatypeIntValue", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// primarykey and notNull are booleans, while a column's type is kept both as the datatype
		// string and as datatypeIntValue.
		initEAttribute(getColumn_Primarykey(), ecorePackage.getEBoolean(), "primarykey", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_NotNull(), ecorePackage.getEBoolean(), "notNull", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Dimension(), ecorePackage.getEString(), "dimension", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/saphanadbjdbc");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";		
		// Each of the three classes gets an annotation under this source with an empty details
		// array, so it carries no key/value entries.
		addAnnotation
		  (sapHanaDbJdbcEClass, 
		   source, 
		   new String[] {
		   });		
		addAnnotation
		  (entityEClass, 
		   source, 
		   new String[] {
		   });	
		addAnnotation
		  (columnEClass, 
		   source, 
		   new String[] {
		   });	
		}
}
