/*
 * Builds and serves the Ecore metadata for an LDAP activity model: one abstract base class with
 * seven attributes, nine concrete classes that inherit from it, and a two-literal enumeration, all
 * under one namespace URI. The static init method is the entry point. It reuses a registered
 * instance or constructs one, runs createPackageContents, initializePackageContents and freeze in
 * that order, and registers the result. The first step allocates empty classes and attributes. The
 * second names and types them, links supertypes and attaches annotation maps of labels and widget
 * types. The many accessors read these objects back, mostly by list position.
 */
package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.model.ldap.Search;
import com.tibco.bw.palette.ldap.model.ldap.Update;
import com.tibco.bw.palette.ldap.model.ldap.listoperate;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The interface's accessors and the EMF machinery inherited from EPackageImpl both work on the
 * private fields below, and those fields stay null until createPackageContents has run.
 */
public class LdapPackageImpl extends EPackageImpl implements LdapPackage {

	/**
	 * Metadata objects for each modelled class; each is assigned once in createPackageContents and
	 * read through its matching getter.
	 */
	private EClass abstractObjectEClass = null;

	private EClass searchEClass = null;

	private EClass updateEClass = null;

	private EClass lookupEClass = null;

	private EClass deleteEClass = null;

	private EClass insertEClass = null;

	private EClass modifyDNEClass = null;

	private EClass authenticateEClass = null;

	private EClass monitorEClass = null;

	private EClass ldifEClass = null;

	/**
	 * Enumeration metadata; it is created in the first build step and given its two literals in
	 * the second.
	 */
	private EEnum listoperateEEnum = null;

	/**
	 * Private, so instances come only from init; it hands the superclass the namespace URI and the
	 * shared factory instance, which getLdapFactory later returns.
	 */
	private LdapPackageImpl() {
		super("http://ns.tibco.com/bw/palette/ldap", LdapFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers of init; once true, init builds nothing and only consults
	 * the global package registry.
	 */
	private static boolean initialized = false;

	/**
	 * Returns the LdapPackage for the namespace URI. On the first call it reuses a registered
	 * LdapPackageImpl if the registry holds one, otherwise it constructs one, then fills, freezes
	 * and registers it. Later calls return whatever the registry resolves for that URI.
	 */
	public static LdapPackage init() {
		// getEPackage resolves a registered descriptor into a package, whereas the lookup below
		// uses get and accepts only an actual LdapPackageImpl, falling back to a fresh instance
		// when the entry is absent or is a descriptor.
		if (initialized)
			return (LdapPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/ldap");

		// Obtain or create and register package
		LdapPackageImpl theLdapPackage = (LdapPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/ldap") instanceof LdapPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/ldap") : new LdapPackageImpl());

		// Set before the contents are built, so any call to init made while the steps below run
		// takes the registry branch instead of starting a second build.
		initialized = true;

		// Create package meta-data objects
		theLdapPackage.createPackageContents();

		// Initialize created meta-data
		theLdapPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theLdapPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/ldap", theLdapPackage);
		return theLdapPackage;
	}

	/**
	 * Class accessors only return the field, so they yield null if called before
	 * createPackageContents.
	 */
	public EClass getAbstractObject() {
		return abstractObjectEClass;
	}

	/**
	 * Feature accessors fetch by position in the class's own feature list, which excludes
	 * inherited features. Position 0 here is the first attribute created for abstractObjectEClass,
	 * so reordering the createEAttribute calls would silently change what these getters return.
	 */
	public EAttribute getAbstractObject_Parameter() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAbstractObject_Basedn() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAbstractObject_Classfrom() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAbstractObject_Sampleentry() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAbstractObject_SchemaClasses() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getAbstractObject_Objectclasses() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getAbstractObject_Handlecheckbox() {
		return (EAttribute) abstractObjectEClass.getEStructuralFeatures().get(6);
	}

	public EClass getSearch() {
		return searchEClass;
	}

	/**
	 * Position 0 of searchEClass's own list holds the attribute created with feature ID 7. The IDs
	 * continue after the seven AbstractObject features, so for Search the list index is always the
	 * ID minus seven.
	 */
	public EAttribute getSearch_LimitSearchResult() {
		return (EAttribute) searchEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getSearch_NumberOfEntries() {
		return (EAttribute) searchEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSearch_ExtendedSearch() {
		return (EAttribute) searchEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSearch_ChaseReferrals() {
		return (EAttribute) searchEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSearch_ReferralHopCount() {
		return (EAttribute) searchEClass.getEStructuralFeatures().get(4);
	}

	public EClass getUpdate() {
		return updateEClass;
	}

	/**
	 * Update repeats the chaseReferrals and referralHopCount pair that Search, Lookup, Delete,
	 * Insert and ModifyDN also declare. Each class owns a separate attribute object, so one
	 * class's getter cannot stand in for another's.
	 */
	public EAttribute getUpdate_AllowInsert() {
		return (EAttribute) updateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUpdate_ChaseReferrals() {
		return (EAttribute) updateEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUpdate_ReferralHopCount() {
		return (EAttribute) updateEClass.getEStructuralFeatures().get(2);
	}

	public EClass getLookup() {
		return lookupEClass;
	}

	public EAttribute getLookup_ChaseReferrals() {
		return (EAttribute) lookupEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLookup_ReferralHopCount() {
		return (EAttribute) lookupEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDelete() {
		return deleteEClass;
	}

	/**
	 * Delete has six attributes of its own at indices 0 to 5, matching its six createEAttribute
	 * calls with IDs 7 to 12.
	 */
	public EAttribute getDelete_ValidateObject() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDelete_LimitSearchResult() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDelete_NumberOfEntries() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDelete_ExtendedSearch() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDelete_ChaseReferrals() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDelete_ReferralHopCount() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(5);
	}

	public EClass getInsert() {
		return insertEClass;
	}

	public EAttribute getInsert_ValidateObject() {
		return (EAttribute) insertEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInsert_ChaseReferrals() {
		return (EAttribute) insertEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInsert_ReferralHopCount() {
		return (EAttribute) insertEClass.getEStructuralFeatures().get(2);
	}

	public EClass getModifyDN() {
		return modifyDNEClass;
	}

	public EAttribute getModifyDN_ValidateObject() {
		return (EAttribute) modifyDNEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getModifyDN_ChaseReferrals() {
		return (EAttribute) modifyDNEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getModifyDN_ReferralHopCount() {
		return (EAttribute) modifyDNEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Authenticate contributes no attributes of its own; only the seven inherited from
	 * AbstractObject apply to it.
	 */
	public EClass getAuthenticate() {
		return authenticateEClass;
	}

	public EClass getMonitor() {
		return monitorEClass;
	}

	/**
	 * Monitor's indices 0 to 3 receive the names filter, interval, enableMonitorAttributes and
	 * monitorAttributes, in the order initializePackageContents names them through these getters.
	 */
	public EAttribute getMonitor_Filter() {
		return (EAttribute) monitorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMonitor_Interval() {
		return (EAttribute) monitorEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getMonitor_EnableMonitorAttributes() {
		return (EAttribute) monitorEClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getMonitor_MonitorAttributes() {
		return (EAttribute) monitorEClass.getEStructuralFeatures().get(3);
	}

	public EClass getLdif() {
		return ldifEClass;
	}

	/**
	 * Ldif's positions 0 to 2 receive the names filename, exportOrImport and SaveResult during
	 * initialization.
	 */
	public EAttribute getLdif_Filename() {
		return (EAttribute) ldifEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getLdif_ExportOrImport() {
		return (EAttribute) ldifEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getLdif_SaveResult() {
		return (EAttribute) ldifEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns null until createPackageContents has run.
	 */
	public EEnum getlistoperate() {
		return listoperateEEnum;
	}

	/**
	 * The cast relies on the constructor having passed LdapFactory.eINSTANCE as this package's
	 * factory instance.
	 */
	public LdapFactory getLdapFactory() {
		return (LdapFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so the creation step runs at most once per package object even if it is
	 * called both by init and directly.
	 */
	private boolean packageContentsCreated = false;

	/**
	 * First build step: allocates each class, its attributes and the enumeration with numeric IDs
	 * but no names or types. Classifier IDs run 0 to 9 for the classes in the order below and 10
	 * for the enumeration. Attribute IDs run 0 to 6 for AbstractObject and start again at 7 in
	 * each subclass that has attributes. Because accessors read by list position, the call order
	 * within a class binds each accessor to its attribute.
	 */
	public void createPackageContents() {
		if (packageContentsCreated) {
			return;
		}
		// The flag is set before any object is created, so a re-entrant call returns at once
		// instead of producing duplicates.
		packageContentsCreated = true;

		// AbstractObject
		abstractObjectEClass = createEClass(0);
		// Each call appends a new attribute to the class's feature list, so this one lands at
		// index 0 and is what getAbstractObject_Parameter returns.
		createEAttribute(abstractObjectEClass, 0);
		createEAttribute(abstractObjectEClass, 1);
		createEAttribute(abstractObjectEClass, 2);
		createEAttribute(abstractObjectEClass, 3);
		createEAttribute(abstractObjectEClass,
				4);
		createEAttribute(abstractObjectEClass, 5);
		createEAttribute(abstractObjectEClass,
				6);
		// Search
		searchEClass = createEClass(1);
		// ID 7 follows AbstractObject's IDs 0 to 6. For example, the third Search attribute gets
		// ID 9, sits at index 2 and is read by getSearch_ExtendedSearch.
		createEAttribute(searchEClass, 7);
		createEAttribute(searchEClass, 8);
		createEAttribute(searchEClass, 9);
		createEAttribute(searchEClass, 10);
		createEAttribute(searchEClass, 11);

		// Update
		updateEClass = createEClass(2);
		
		// Update's three attributes take IDs 7 to 9 at indices 0 to 2, in the same order as its
		// three getters.
		createEAttribute(updateEClass, 7);
		createEAttribute(updateEClass, 8);
		createEAttribute(updateEClass, 9);
		// Lookup
		lookupEClass = createEClass(3);
		
		createEAttribute(lookupEClass, 7);
		createEAttribute(lookupEClass, 8);
		// Delete
		deleteEClass = createEClass(4);
		
		// Six calls with IDs 7 to 12, giving Delete indices 0 to 5.
		createEAttribute(deleteEClass, 7);
		createEAttribute(deleteEClass, 8);
		createEAttribute(deleteEClass, 9);
		createEAttribute(deleteEClass, 10);
		createEAttribute(deleteEClass, 11);
		createEAttribute(deleteEClass, 12);
		// Insert
		insertEClass = createEClass(5);
		
		createEAttribute(insertEClass, 7);
		createEAttribute(insertEClass, 8);
		createEAttribute(insertEClass, 9);
		// ModifyDN
		modifyDNEClass = createEClass(6);
		
		createEAttribute(modifyDNEClass, 7);
		createEAttribute(modifyDNEClass, 8);
		createEAttribute(modifyDNEClass, 9);
		// Authenticate
		authenticateEClass = createEClass(7);
		// Monitor
		monitorEClass = createEClass(8);
		// Monitor's four attributes take IDs 7 to 10; the Authenticate class created just above
		// receives none.
		createEAttribute(monitorEClass, 7);
		createEAttribute(monitorEClass, 8);
		createEAttribute(monitorEClass, 9);
		createEAttribute(monitorEClass, 10);
		// Ldif
		ldifEClass = createEClass(9);
		// Last class, with classifier ID 9; the enumeration created after it gets ID 10.
		createEAttribute(ldifEClass, 7);
		createEAttribute(ldifEClass, 8);
		createEAttribute(ldifEClass, 9);

		// listoperate
		listoperateEEnum = createEEnum(10);
	}

	/**
	 * Guard mirroring packageContentsCreated, for the second build step.
	 */
	private boolean packageContentsInitialized = false;

	/**
	 * Second build step, which needs the fields filled by createPackageContents. It sets the
	 * package identity and makes AbstractObject the supertype of the nine other classes. It binds
	 * each class to its Java interface and gives each attribute its name, type, default and
	 * bounds. It then adds the enumeration literals and creates a resource for the namespace URI.
	 * The four annotation groups come last, reaching classes and attributes through the fields and
	 * accessors filled earlier.
	 */
	public void initializePackageContents() {
		if (packageContentsInitialized) {
			return;
		}
		packageContentsInitialized = true;
		// Set the package name, prefix, and namespace URI.
		setName("ldap");
		setNsPrefix("ldap");
		// Same URI as the constructor, init's registry key and the createResource call at the end
		// of this method.
		setNsURI("http://ns.tibco.com/bw/palette/ldap");

		// Set the super types.
		searchEClass.getESuperTypes().add(this.getAbstractObject());
		// Adding AbstractObject as supertype makes each concrete class inherit its seven
		// attributes, which is why their own feature IDs begin at 7.
		updateEClass.getESuperTypes().add(this.getAbstractObject());
		lookupEClass.getESuperTypes().add(this.getAbstractObject());
		deleteEClass.getESuperTypes().add(this.getAbstractObject());
		insertEClass.getESuperTypes().add(this.getAbstractObject());
		modifyDNEClass.getESuperTypes().add(this.getAbstractObject());
		// Authenticate gets the supertype too, so although it declares no attributes it still
		// carries the inherited seven.
		authenticateEClass.getESuperTypes().add(this.getAbstractObject());
		monitorEClass.getESuperTypes().add(this.getAbstractObject());
		ldifEClass.getESuperTypes().add(this.getAbstractObject());
		// Initialize classes and features.
		initEClass(abstractObjectEClass, AbstractObject.class,
				"AbstractObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The argument pattern repeated below: data type, name, default literal (null means none),
		// then lower bound 0 and upper bound 1, so each attribute in this method is optional and
		// single-valued. The flags mark it persisted, stored, changeable, not unsettable, not an
		// ID, unique, not derived and ordered.
		initEAttribute(getAbstractObject_Parameter(), ecorePackage.getEString(),
				"parameter", null, 0, 1, AbstractObject.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getAbstractObject_Basedn(), ecorePackage.getEString(),
				"basedn", null, 0, 1, AbstractObject.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getAbstractObject_Classfrom(), ecorePackage.getEInt(),
				"classfrom", null, 0, 1, AbstractObject.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractObject_Sampleentry(),
				ecorePackage.getEString(), "sampleentry", null, 0, 1,
				AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Names set here are what reflective lookup by name and XML serialization use, so this
		// capitalized name must stay exactly as written for stored models to match.
		initEAttribute(getAbstractObject_SchemaClasses(),
				ecorePackage.getEString(), "SchemaClasses", null, 0, 1,
				AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getAbstractObject_Objectclasses(),
				ecorePackage.getEString(), "objectclasses", null, 0, 1,
				AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// A boolean attribute with a null default literal falls back to its data type's default,
		// which for a primitive boolean is false.
		initEAttribute(getAbstractObject_Handlecheckbox(),
				ecorePackage.getEBoolean(), "handlecheckbox", null, 0, 1,
				AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Search and the later classes pass !IS_ABSTRACT, unlike AbstractObject, so only they are
		// marked instantiable in the model.
		initEClass(searchEClass, Search.class, "Search",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSearch_LimitSearchResult(),
				ecorePackage.getEBoolean(), "limitSearchResult", null, 0, 1,
				Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSearch_NumberOfEntries(),
				ecorePackage.getEInt(), "numberOfEntries", null, 0, 1,
				Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSearch_ExtendedSearch(), ecorePackage.getEBoolean(),
				"extendedSearch", null, 0, 1, Search.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getSearch_ChaseReferrals(), ecorePackage.getEBoolean(),
				"chaseReferrals", null, 0, 1, Search.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Hop counts use EInt with no default literal, so like the other integer attributes
		// without one they fall back to zero.
		initEAttribute(getSearch_ReferralHopCount(), ecorePackage.getEInt(),
				"referralHopCount", null, 0, 1, Search.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(updateEClass, Update.class, "Update",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// The names chaseReferrals and referralHopCount recur across classes, which is allowed
		// because each name is scoped to its owning class.
		initEAttribute(getUpdate_AllowInsert(), ecorePackage.getEBoolean(),
				"allowInsert", null, 0, 1, Update.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getUpdate_ChaseReferrals(), ecorePackage.getEBoolean(),
				"chaseReferrals", null, 0, 1, Update.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getUpdate_ReferralHopCount(), ecorePackage.getEInt(),
				"referralHopCount", null, 0, 1, Update.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEClass(lookupEClass, Lookup.class, "Lookup",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEAttribute(getLookup_ChaseReferrals(), ecorePackage.getEBoolean(),
				"chaseReferrals", null, 0, 1, Lookup.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getLookup_ReferralHopCount(), ecorePackage.getEInt(),
				"referralHopCount", null, 0, 1, Lookup.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEClass(deleteEClass, Delete.class, "Delete",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEAttribute(getDelete_ValidateObject(), ecorePackage.getEBoolean(),
				"validateObject", null, 0, 1, Delete.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getDelete_LimitSearchResult(), ecorePackage.getEBoolean(),
				"limitSearchResult", null, 0, 1, Delete.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEAttribute(getDelete_NumberOfEntries(), ecorePackage.getEInt(),
				"numberOfEntries", null, 0, 1, Delete.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		initEAttribute(getDelete_ExtendedSearch(), ecorePackage.getEBoolean(),
				"extendedSearch", null, 0, 1, Delete.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getDelete_ChaseReferrals(), ecorePackage.getEBoolean(),
				"chaseReferrals", null, 0, 1, Delete.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getDelete_ReferralHopCount(), ecorePackage.getEInt(),
				"referralHopCount", null, 0, 1, Delete.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEClass(insertEClass, Insert.class, "Insert",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEAttribute(getInsert_ValidateObject(), ecorePackage.getEBoolean(),
				"validateObject", null, 0, 1, Insert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getInsert_ChaseReferrals(), ecorePackage.getEBoolean(),
				"chaseReferrals", null, 0, 1, Insert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getInsert_ReferralHopCount(), ecorePackage.getEInt(),
				"referralHopCount", null, 0, 1, Insert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEClass(modifyDNEClass, ModifyDN.class, "ModifyDN",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEAttribute(getModifyDN_ValidateObject(), ecorePackage.getEBoolean(),
				"validateObject", null, 0, 1, ModifyDN.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getModifyDN_ChaseReferrals(), ecorePackage.getEBoolean(),
				"chaseReferrals", null, 0, 1, ModifyDN.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEAttribute(getModifyDN_ReferralHopCount(), ecorePackage.getEInt(),
				"referralHopCount", null, 0, 1, ModifyDN.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Authenticate has no attribute calls after its initEClass, matching its empty creation
		// step.
		initEClass(authenticateEClass, Authenticate.class, "Authenticate",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(monitorEClass, Monitor.class, "Monitor",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMonitor_Filter(), ecorePackage.getEString(), "filter",
				null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The one attribute with an explicit default: the literal "500" is converted through the
		// EInt data type, so a new Monitor reports an interval of 500 until it is set. Its
		// annotation gives the unit as milliseconds.
		initEAttribute(getMonitor_Interval(), ecorePackage.getEInt(), "interval",
				"500", 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getMonitor_EnableMonitorAttributes(), ecorePackage.getEBoolean(),
				"enableMonitorAttributes", null, 0, 1, Monitor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonitor_MonitorAttributes(), ecorePackage.getEString(),
				"monitorAttributes", null, 0, 1, Monitor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		
		// Ldif's initialization uses the getters at indices 0 to 2, in the same order as its three
		// createEAttribute calls with IDs 7 to 9.
		initEClass(ldifEClass, Ldif.class, "Ldif", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLdif_Filename(), ecorePackage.getEString(),
				"filename", null, 0, 1, Ldif.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLdif_ExportOrImport(), ecorePackage.getEBoolean(),
				"exportOrImport", null, 0, 1, Ldif.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLdif_SaveResult(), ecorePackage.getEBoolean(),
				"SaveResult", null, 0, 1, Ldif.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Binds the enumeration to the listoperate Java type; the literals are added in this
		// order, which fixes their order in the model.
		initEEnum(listoperateEEnum, listoperate.class, "listoperate");
		addEEnumLiteral(listoperateEEnum, listoperate.SAMPLEENTRY);
		addEEnumLiteral(listoperateEEnum, listoperate.LDAPSCHEMA);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/ldap");

		// Create annotations
		// cbpaletteconfig
		createCbpaletteconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbadvancedcontrol
		createCbadvancedcontrolAnnotations();
		// cbactivityconfig
		createCbactivityconfigAnnotations();
	}

	/**
	 * Initializes the cbpaletteconfig annotations of this package.
	 */
	protected void createCbpaletteconfigAnnotations() {
		// Package-level annotation: the string array is read as alternating keys and values,
		// giving two entries, importPackage and importPackageVersion.
		String source = "cbpaletteconfig";
		addAnnotation(this, source, new String[] { "importPackage", "com.tibco.bw.palette.ldap.model",
				"importPackageVersion", "7.0.0" });
	}

	/**
	 * Initializes the cbgeneralcontrol annotations of the activity attributes.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		// Every other entry in this method carries only label and type. This one has seven
		// key-value pairs, pointing a PropertyField at a shared resource named by namespace URI
		// and local part, plus the package it imports.
		addAnnotation(getAbstractObject_Parameter(), source, new String[] {
				 "label", "LDAP Connection:", "type", "PropertyField",
				"namespaceURI", "http://ns.tibco.com/bw/palette/srldap", "localPart", "Ldap", "businessInterface", "LDAPResource", "importPackage", "com.tibco.bw.sharedresource.ldap.runtime", "importPackageVersion", "7.0.0"});
		// Each array holds two pairs; for example, label maps to "Limit Search Results:" and type
		// to "CheckBox". Throughout this method booleans pair with CheckBox and integers with
		// Spinner.
		addAnnotation(getSearch_LimitSearchResult(), source, new String[] {"label", "Limit Search Results:", "type", "CheckBox"});
		addAnnotation(getSearch_NumberOfEntries(), source, new String[] {"label", "Enter The Number Of Entries:", "type", "Spinner"});
		addAnnotation(getSearch_ExtendedSearch(), source, new String[] {"label", "Extended Search:", "type", "CheckBox"});
		addAnnotation(getSearch_ChaseReferrals(), source, new String[] {"label", "Chase Referrals:", "type", "CheckBox"});
		addAnnotation(getSearch_ReferralHopCount(), source, new String[] {"label", "Referral Hop Count:", "type", "Spinner"});
		
		// The Update, Lookup, Delete, Insert and ModifyDN entries below annotate each class's own
		// copy of the shared attribute names separately, since each getter returns a distinct
		// attribute object.
		addAnnotation(getUpdate_AllowInsert(), source, new String[] {"label", "Allow Insert if entry does not exist:", "type", "CheckBox"});
		addAnnotation(getUpdate_ChaseReferrals(), source, new String[] {"label", "Chase Referrals:", "type", "CheckBox"});
		addAnnotation(getUpdate_ReferralHopCount(), source, new String[] {"label", "Referral Hop Count:", "type", "Spinner"});
		
		addAnnotation(getLookup_ChaseReferrals(), source, new String[] {"label", "Chase Referrals:", "type", "CheckBox"});
		addAnnotation(getLookup_ReferralHopCount(), source, new String[] {"label", "Referral Hop Count:", "type", "Spinner"});
		
		addAnnotation(getDelete_ValidateObject(), source, new String[] {"label", "Vlidate Object", "type", "CheckBox"});
		addAnnotation(getDelete_LimitSearchResult(), source, new String[] {"label", "Limit Search Results", "type", "CheckBox"});
		addAnnotation(getDelete_NumberOfEntries(), source, new String[] {"label", "Enter The Number Of Entries", "type", "Spinner"});
		addAnnotation(getDelete_ExtendedSearch(), source, new String[] {"label", "Extended Search:", "type", "CheckBox"});
		addAnnotation(getDelete_ChaseReferrals(), source, new String[] {"label", "Chase Referrals:", "type", "CheckBox"});
		addAnnotation(getDelete_ReferralHopCount(), source, new String[] {"label", "Referral Hop Count:", "type", "Spinner"});
	
		addAnnotation(getInsert_ValidateObject(), source, new String[] {"label", "Vlidate Object:", "type", "CheckBox"});
		addAnnotation(getInsert_ChaseReferrals(), source, new String[] {"label", "Chase Referrals:", "type",
															"CheckBox"});
		addAnnotation(getInsert_ReferralHopCount(), source, new String[] {"label", "Referral Hop Count:", "type", "Spinner"});
		addAnnotation(getModifyDN_ValidateObject(), source, new String[] {"label", "Vlidate Object:", "type", "CheckBox"});
		addAnnotation(getModifyDN_ChaseReferrals(), source, new String[] {"label", "Chase Referrals:", "type",
														"CheckBox"});
		addAnnotation(getModifyDN_ReferralHopCount(), source, new String[] {"label", "Referral Hop Count:", "type", "Spinner"});
		
		// Interval is Monitor's only attribute in this general group; filter and the two
		// monitor-attribute settings are annotated in the advanced group instead.
		addAnnotation(getMonitor_Interval(), source, new String[] { "label", "Polling Interval(ms):", "type",
				 "Spinner" });
		// The one string attribute here given a FilePickerField rather than a text field.
		addAnnotation(getLdif_Filename(), source, new String[] { "label", "File Name:", "type",
														"FilePickerField" });
		addAnnotation(getLdif_ExportOrImport(), source, new String[] {"label", "Import LDIF file to Server:", "type", "CheckBox"});
		addAnnotation(getLdif_SaveResult(), source, new String[] {"label", "Export Result of Monitor:", "type", "CheckBox"});
	}

	/**
	 * Initializes the cbadvancedcontrol annotations of the activity attributes.
	 */
	protected void createCbadvancedcontrolAnnotations() {
		// Same key-value layout under the cbadvancedcontrol source; the six AbstractObject
		// attributes other than parameter are annotated here.
		String source = "cbadvancedcontrol";

		addAnnotation(getAbstractObject_Basedn(), source, new String[] {
				"label", "Base DN:", "type", "TextBox"});

		// The integer classfrom is the only attribute paired with a ComboViewer.
		addAnnotation(getAbstractObject_Classfrom(), source, new String[] {
				"label", "Select Object Classes From:", "type", "ComboViewer"});
		addAnnotation(getAbstractObject_Sampleentry(), source, new String[] {
														"label", "Sample Entry:",
														"type", "TextBox"});
		addAnnotation(getAbstractObject_SchemaClasses(), source, new String[] {
				"label", "LDAP Schema Classes:", "type", "TextBox"});
		addAnnotation(getAbstractObject_Objectclasses(), source, new String[] {
															"label", "Objectclasses:",
															"type", "TextBox"});
		addAnnotation(getAbstractObject_Handlecheckbox(), source, new String[] {
														"label", "Handle any subset of Configured Object Classes:",
														"type", "CheckBox"});
		// Monitor's filter and attribute settings join the inherited base attributes in this
		// group.
		addAnnotation(getMonitor_Filter(), source, new String[] { "label", "Filter:", "type",
				"TextBox" });
		addAnnotation(getMonitor_EnableMonitorAttributes(), source, new String[] { "label", "Enable Monitor Attributes:", "type",
				"CheckBox" });
		addAnnotation(getMonitor_MonitorAttributes(), source, new String[] { "label", "Monitor Attributes:", "type",
				"TextBox" });
	}

	/**
	 * Initializes the cbactivityconfig annotations of the activity classes.
	 */
	protected void createCbactivityconfigAnnotations() {
		// Class-level annotations carrying a single bw5ResourceType key per class.
		String source = "cbactivityconfig";
		// Eight classes get an entry here, Authenticate among them; Monitor and the abstract base
		// get none.
		addAnnotation(searchEClass, source, new String[] { "bw5ResourceType", "ae.palette.SearchActivity" });
		addAnnotation(updateEClass, source, new String[] { "bw5ResourceType", "ae.palette.UpdateActivity" });
		addAnnotation(lookupEClass, source, new String[] { "bw5ResourceType", "ae.palette.LookupActivity" });
		addAnnotation(deleteEClass, source, new String[] { "bw5ResourceType", "ae.palette.DeleteActivity" });
		addAnnotation(insertEClass, source, new String[] { "bw5ResourceType", "ae.palette.InsertActivity" });
		addAnnotation(modifyDNEClass, source, new String[] { "bw5ResourceType", "ae.palette.ModifyDNActivity" });
		addAnnotation(authenticateEClass, source, new String[] { "bw5ResourceType", "ae.palette.AuthenticateActivity" });
		addAnnotation(ldifEClass, source, new String[] { "bw5ResourceType", "ae.palette.LdifActivity" });

	}

} // LdapPackageImpl
