/*
 * Builds and registers the Ecore metadata for the LDAP palette model: one abstract base class with
 * seven shared attributes, nine concrete classes that extend it, and a two-literal enumeration.
 * Callers get the package through init(). It runs createPackageContents to allocate the classes
 * and attributes by numeric id, then initializePackageContents to name and type them, wire
 * supertypes and attach annotations. Finally it freezes the package and stores it in the global
 * EPackage registry under its namespace URI. The attribute getters find each attribute by its
 * position in the owning class's own feature list, so they rely on the order of the
 * createEAttribute calls.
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
 * Singleton package implementation whose fields hold the metadata objects built in
 * createPackageContents; every field stays null until that method runs.
 */
public class LdapPackageImpl extends EPackageImpl implements LdapPackage {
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
     * Metadata for the listoperate enumeration, created with classifier id 10 after the ten
     * classes (ids 0 to 9).
     */
    private EEnum listoperateEEnum = null;
    

    /**
     * Private so that instances come only from init(); the namespace URI passed here is the same
     * key init() uses for registry lookups, and the factory becomes this package's EFactory
     * instance.
     */
    private LdapPackageImpl() {
        super("http://ns.tibco.com/bw/palette/ldap", LdapFactory.eINSTANCE);
    }
    

    /**
     * Process-wide flag that makes init() build the package at most once; it is not synchronized,
     * so the shown code gives no guarantee for concurrent first calls.
     */
    private static boolean initialized = false;


    /**
     * Returns the single LDAP package, building it on the first call and afterwards answering
     * straight from the registry.
     */
    public static LdapPackage init() {
        // After the first call the registry is the source of truth, so later calls do no work and
        // return whatever object is registered under the URI.
        if (initialized) return (LdapPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/ldap");

        // Reuses an LdapPackageImpl already placed in the registry, for example one registered
        // ahead of time; any other registered value, or none, leads to a fresh instance.
        LdapPackageImpl theLdapPackage = (LdapPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ldap") instanceof LdapPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ldap") : new LdapPackageImpl());

        // Set before the contents are built, so a nested init() call reached while building
        // returns early instead of recursing.
        initialized = true;

        // Classes and attributes must exist before the next step, because
        // initializePackageContents reaches them through the getters.
        theLdapPackage.createPackageContents();

        theLdapPackage.initializePackageContents();

        // After freezing, the metadata is meant to be treated as read-only, so all setup has to
        // finish above this line.
        theLdapPackage.freeze();

  
        // Registers under the same URI that the constructor and the early return use, so every
        // later init() call finds this instance.
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/ldap", theLdapPackage);
        return theLdapPackage;
    }


    @Override
    public EClass getAbstractObject() {
        return abstractObjectEClass;
    }


    /**
     * Index 0 is the first attribute created for the base class, the one with feature id 0. Each
     * base-class getter maps to the same-numbered createEAttribute call, so index 6 below matches
     * id 6.
     */
    @Override
    public EAttribute getAbstractObject_Parameter() {
        return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getAbstractObject_Basedn() {
        return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getAbstractObject_Classfrom() {
        return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EAttribute getAbstractObject_Sampleentry() {
        return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(3);
    }


    @Override
    public EAttribute getAbstractObject_SchemaClasses() {
        return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(4);
    }


    @Override
    public EAttribute getAbstractObject_Objectclasses() {
        return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(5);
    }
    
    @Override
    public EAttribute getAbstractObject_Handlecheckbox(){
    	return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(6);
    }


    /**
     * Returns the metadata for the Search class; like the other class getters it gives null until
     * createPackageContents has run.
     */
    @Override
    public EClass getSearch() {
        return searchEClass;
    }


    /**
     * getEStructuralFeatures lists only the attributes declared on Search itself, not the seven
     * inherited ones. Index 0 is therefore the attribute created with feature id 7, and index 4
     * under getSearch_ReferralHopCount is id 11.
     */
    @Override
    public EAttribute getSearch_LimitSearchResult() {
        return (EAttribute)searchEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getSearch_NumberOfEntries() {
        return (EAttribute)searchEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getSearch_ExtendedSearch() {
        return (EAttribute)searchEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EAttribute getSearch_ChaseReferrals() {
        return (EAttribute)searchEClass.getEStructuralFeatures().get(3);
    }


    @Override
    public EAttribute getSearch_ReferralHopCount() {
        return (EAttribute)searchEClass.getEStructuralFeatures().get(4);
    }


    /**
     * Update declares three attributes of its own, at local indexes 0 to 2, which are feature ids
     * 7 to 9.
     */
    @Override
    public EClass getUpdate() {
        return updateEClass;
    }


    @Override
    public EAttribute getUpdate_AllowInsert() {
        return (EAttribute)updateEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getUpdate_ChaseReferrals() {
        return (EAttribute)updateEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getUpdate_ReferralHopCount() {
        return (EAttribute)updateEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Lookup declares two attributes of its own: local indexes 0 and 1, feature ids 7 and 8.
     */
    @Override
    public EClass getLookup() {
        return lookupEClass;
    }


    @Override
    public EAttribute getLookup_ChaseReferrals() {
        return (EAttribute)lookupEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getLookup_ReferralHopCount() {
        return (EAttribute)lookupEClass.getEStructuralFeatures().get(1);
    }


    /**
     * Delete declares six attributes of its own, the most of any class; local index n corresponds
     * to feature id n + 7.
     */
    @Override
    public EClass getDelete() {
        return deleteEClass;
    }


    @Override
    public EAttribute getDelete_ValidateObject() {
        return (EAttribute)deleteEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getDelete_LimitSearchResult() {
        return (EAttribute)deleteEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getDelete_NumberOfEntries() {
        return (EAttribute)deleteEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EAttribute getDelete_ExtendedSearch() {
        return (EAttribute)deleteEClass.getEStructuralFeatures().get(3);
    }


    @Override
    public EAttribute getDelete_ChaseReferrals() {
        return (EAttribute)deleteEClass.getEStructuralFeatures().get(4);
    }


    @Override
    public EAttribute getDelete_ReferralHopCount() {
        return (EAttribute)deleteEClass.getEStructuralFeatures().get(5);
    }


    /**
     * Insert's three local attributes, at indexes 0 to 2, carry feature ids 7 to 9, the same
     * layout as ModifyDN below.
     */
    @Override
    public EClass getInsert() {
        return insertEClass;
    }


    @Override
    public EAttribute getInsert_ValidateObject() {
        return (EAttribute)insertEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getInsert_ChaseReferrals() {
        return (EAttribute)insertEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getInsert_ReferralHopCount() {
        return (EAttribute)insertEClass.getEStructuralFeatures().get(2);
    }


    @Override
    public EClass getModifyDN() {
        return modifyDNEClass;
    }


    @Override
    public EAttribute getModifyDN_ValidateObject() {
        return (EAttribute)modifyDNEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getModifyDN_ChaseReferrals() {
        return (EAttribute)modifyDNEClass.getEStructuralFeatures().get(1);
    }


    @Override
    public EAttribute getModifyDN_ReferralHopCount() {
        return (EAttribute)modifyDNEClass.getEStructuralFeatures().get(2);
    }


    /**
     * Authenticate declares no attributes of its own and has only the seven it inherits, so it has
     * no attribute getters.
     */
    @Override
    public EClass getAuthenticate() {
        return authenticateEClass;
    }


    /**
     * Monitor declares four attributes at local indexes 0 to 3, which are feature ids 7 to 10.
     */
    @Override
    public EClass getMonitor() {
        return monitorEClass;
    }


    @Override
    public EAttribute getMonitor_Filter() {
        return (EAttribute)monitorEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getMonitor_Interval() {
        return (EAttribute)monitorEClass.getEStructuralFeatures().get(1);
    }
    
    /**
     * Index 2 is the third createEAttribute call for Monitor, feature id 9.
     */
    @Override
    public EAttribute getMonitor_EnableMonitorAttributes(){
    	return(EAttribute)monitorEClass.getEStructuralFeatures().get(2);
    }
    
    @Override
    public EAttribute getMonitor_MonitorAttributes(){
    	return(EAttribute)monitorEClass.getEStructuralFeatures().get(3);
    }


    /**
     * Ldif declares three attributes at local indexes 0 to 2, which are feature ids 7 to 9.
     */
    @Override
    public EClass getLdif() {
        return ldifEClass;
    }


    @Override
    public EAttribute getLdif_Filename() {
        return (EAttribute)ldifEClass.getEStructuralFeatures().get(0);
    }


    @Override
    public EAttribute getLdif_ExportOrImport() {
        return (EAttribute)ldifEClass.getEStructuralFeatures().get(1);
    }


	@Override
	public EAttribute getLdif_SaveResult() {
		return (EAttribute)ldifEClass.getEStructuralFeatures().get(2);
	}


    /**
     * Returns the enumeration metadata, which holds the two literals added in
     * initializePackageContents.
     */
    @Override
    public EEnum getlistoperate() {
        return listoperateEEnum;
    }


    /**
     * Casts the factory handed to the constructor back to its LDAP-specific type.
     */
    @Override
    public LdapFactory getLdapFactory() {
        return (LdapFactory)getEFactoryInstance();
    }
    

    /**
     * Guard that turns repeated calls of createPackageContents into no-ops, so the metadata
     * objects are allocated once.
     */
    private boolean contentsCreated = false;


    /**
     * Allocates every class, attribute and the enumeration by numeric id, leaving names, types and
     * supertypes to initializePackageContents. The order of createEAttribute calls on a class
     * fixes the list positions the getters read, so reordering or inserting a call here shifts
     * which attribute each getter returns.
     */
    public void createPackageContents() {
        // The flag is set before any allocation, so a failure part-way leaves it true and later
        // calls will not retry.
        if (contentsCreated) return;
        contentsCreated = true;

        // Classifier id 0; its seven attributes take feature ids 0 to 6, and those ids are why
        // subclass ids start at 7.
        abstractObjectEClass = createEClass(0);
        createEAttribute(abstractObjectEClass, 0);
        createEAttribute(abstractObjectEClass, 1);
        createEAttribute(abstractObjectEClass, 2);
        createEAttribute(abstractObjectEClass, 3);
        createEAttribute(abstractObjectEClass, 4);
        createEAttribute(abstractObjectEClass, 5);
        createEAttribute(abstractObjectEClass, 6);

        // Subclass feature ids continue after the 7 inherited AbstractObject features
        searchEClass = createEClass(1);
        // Search's ids 7 to 11 come right after the base ids 0 to 6. Each subclass numbers from 7
        // on its own, so ids repeat across sibling classes without clashing.
        createEAttribute(searchEClass, 7);
        createEAttribute(searchEClass, 8);
        createEAttribute(searchEClass, 9);
        createEAttribute(searchEClass, 10);
        createEAttribute(searchEClass, 11);

        // Update has three own attributes, ids 7 to 9; Lookup below has two, ids 7 and 8.
        updateEClass = createEClass(2);
        createEAttribute(updateEClass, 7);
        createEAttribute(updateEClass, 8);
        createEAttribute(updateEClass, 9);

        lookupEClass = createEClass(3);
        createEAttribute(lookupEClass, 7);
        createEAttribute(lookupEClass, 8);

        // Delete has six own attributes, ids 7 to 12, in the same order its getters read them.
        deleteEClass = createEClass(4);
        createEAttribute(deleteEClass, 7);
        createEAttribute(deleteEClass, 8);
        createEAttribute(deleteEClass, 9);
        createEAttribute(deleteEClass, 10);
        createEAttribute(deleteEClass, 11);
        createEAttribute(deleteEClass, 12);

        insertEClass = createEClass(5);
        createEAttribute(insertEClass, 7);
        createEAttribute(insertEClass, 8);
        createEAttribute(insertEClass, 9);

        modifyDNEClass = createEClass(6);
        createEAttribute(modifyDNEClass, 7);
        createEAttribute(modifyDNEClass, 8);
        createEAttribute(modifyDNEClass, 9);

        // Authenticate gets a class id but no createEAttribute calls, matching its lack of own
        // attributes.
        authenticateEClass = createEClass(7);

        // Monitor has four own attributes, ids 7 to 10.
        monitorEClass = createEClass(8);
        createEAttribute(monitorEClass, 7);
        createEAttribute(monitorEClass, 8);
        createEAttribute(monitorEClass, 9);
        createEAttribute(monitorEClass, 10);

        // Ldif has three own attributes, ids 7 to 9.
        ldifEClass = createEClass(9);
        createEAttribute(ldifEClass, 7);
        createEAttribute(ldifEClass, 8);
        createEAttribute(ldifEClass, 9);

        // The enumeration takes the next classifier id, 10, after the ten classes.
        listoperateEEnum = createEEnum(10);
    }
    

    /**
     * Guard that turns repeated calls of initializePackageContents into no-ops.
     */
    private boolean contentsInitialized = false;


    /**
     * Gives the allocated metadata its names, types, bounds and supertypes, then builds its
     * resource and annotations. Needs createPackageContents to have run first, since every getter
     * used here returns its content from those fields and a missing class field leads to a
     * NullPointerException.
     */
    public void initializePackageContents() {
        if (contentsInitialized) return;
        contentsInitialized = true;

        // Name, prefix and URI identify the package in serialized models; the URI matches the
        // registry key used by init().
        setName("ldap");
        setNsPrefix("ldap");
        setNsURI("http://ns.tibco.com/bw/palette/ldap");
        
        // All nine concrete classes get the abstract base as their only supertype, which gives
        // each the seven base attributes ahead of its own.
        searchEClass.getESuperTypes().add(this.getAbstractObject());
        updateEClass.getESuperTypes().add(this.getAbstractObject());
        lookupEClass.getESuperTypes().add(this.getAbstractObject());
        deleteEClass.getESuperTypes().add(this.getAbstractObject());
        insertEClass.getESuperTypes().add(this.getAbstractObject());
        modifyDNEClass.getESuperTypes().add(this.getAbstractObject());
        authenticateEClass.getESuperTypes().add(this.getAbstractObject());
        monitorEClass.getESuperTypes().add(this.getAbstractObject());
        ldifEClass.getESuperTypes().add(this.getAbstractObject());

        // The base class is abstract, so the factory cannot create it directly; its Java type is
        // the AbstractObject interface.
        initEClass(abstractObjectEClass, AbstractObject.class, "AbstractObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Every attribute in this method uses the same flags: optional and single-valued (bounds 0
        // to 1), stored and changeable, not unsettable, not an id, unique, ordered. Only the type,
        // name, default and owning class vary.
        initEAttribute(getAbstractObject_Parameter(), ecorePackage.getEString(), "parameter", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractObject_Basedn(), ecorePackage.getEString(), "basedn", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // classfrom is an int, while the other base attributes are strings apart from the boolean
        // handlecheckbox.
        initEAttribute(getAbstractObject_Classfrom(), ecorePackage.getEInt(), "classfrom", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractObject_Sampleentry(), ecorePackage.getEString(), "sampleentry", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The feature name keeps its capital first letter, unlike its siblings; serialized models
        // refer to it by this exact name.
        initEAttribute(getAbstractObject_SchemaClasses(), ecorePackage.getEString(), "SchemaClasses", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractObject_Objectclasses(), ecorePackage.getEString(), "objectclasses", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractObject_Handlecheckbox(),ecorePackage.getEBoolean(),"handlecheckbox",null,0,1,AbstractObject.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
        
        // Concrete classes are built in the same order as in createPackageContents. Their
        // attributes are typed with Ecore's boolean, int and string data types.
        initEClass(searchEClass, Search.class, "Search", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getSearch_LimitSearchResult(), ecorePackage.getEBoolean(), "limitSearchResult", null, 0, 1, Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSearch_NumberOfEntries(), ecorePackage.getEInt(), "numberOfEntries", null, 0, 1, Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSearch_ExtendedSearch(), ecorePackage.getEBoolean(), "extendedSearch", null, 0, 1, Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSearch_ChaseReferrals(), ecorePackage.getEBoolean(), "chaseReferrals", null, 0, 1, Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getSearch_ReferralHopCount(), ecorePackage.getEInt(), "referralHopCount", null, 0, 1, Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Update carries allowInsert plus the referral settings that Search also has.
        initEClass(updateEClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getUpdate_AllowInsert(), ecorePackage.getEBoolean(), "allowInsert", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getUpdate_ChaseReferrals(), ecorePackage.getEBoolean(), "chaseReferrals", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getUpdate_ReferralHopCount(), ecorePackage.getEInt(), "referralHopCount", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(lookupEClass, Lookup.class, "Lookup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getLookup_ChaseReferrals(), ecorePackage.getEBoolean(), "chaseReferrals", null, 0, 1, Lookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getLookup_ReferralHopCount(), ecorePackage.getEInt(), "referralHopCount", null, 0, 1, Lookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Delete combines validateObject with the same result-limit, extended-search and referral
        // attributes that Search defines, each set separately for this class.
        initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDelete_ValidateObject(), ecorePackage.getEBoolean(), "validateObject", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDelete_LimitSearchResult(), ecorePackage.getEBoolean(), "limitSearchResult", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDelete_NumberOfEntries(), ecorePackage.getEInt(), "numberOfEntries", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDelete_ExtendedSearch(), ecorePackage.getEBoolean(), "extendedSearch", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDelete_ChaseReferrals(), ecorePackage.getEBoolean(), "chaseReferrals", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDelete_ReferralHopCount(), ecorePackage.getEInt(), "referralHopCount", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(insertEClass, Insert.class, "Insert", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getInsert_ValidateObject(), ecorePackage.getEBoolean(), "validateObject", null, 0, 1, Insert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInsert_ChaseReferrals(), ecorePackage.getEBoolean(), "chaseReferrals", null, 0, 1, Insert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInsert_ReferralHopCount(), ecorePackage.getEInt(), "referralHopCount", null, 0, 1, Insert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(modifyDNEClass, ModifyDN.class, "ModifyDN", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getModifyDN_ValidateObject(), ecorePackage.getEBoolean(), "validateObject", null, 0, 1, ModifyDN.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getModifyDN_ChaseReferrals(), ecorePackage.getEBoolean(), "chaseReferrals", null, 0, 1, ModifyDN.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getModifyDN_ReferralHopCount(), ecorePackage.getEInt(), "referralHopCount", null, 0, 1, ModifyDN.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Authenticate is concrete but adds no attributes, so its configuration consists only of
        // the inherited base attributes.
        initEClass(authenticateEClass, Authenticate.class, "Authenticate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Monitor is the only class with a non-null default literal, on interval below.
        initEClass(monitorEClass, Monitor.class, "Monitor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMonitor_Filter(), ecorePackage.getEString(), "filter", null, 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default literal "500" is converted to an int by Ecore, so a Monitor whose interval
        // was never set reads 500; the control label calls it milliseconds.
        initEAttribute(getMonitor_Interval(), ecorePackage.getEInt(), "interval", "500", 0, 1, Monitor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMonitor_EnableMonitorAttributes(),ecorePackage.getEBoolean(),"enableMonitorAttributes",null,0,1,Monitor.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);
        initEAttribute(getMonitor_MonitorAttributes(),ecorePackage.getEString(),"monitorAttributes",null,0,1,Monitor.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);

        // Ldif's three attributes are a filename string and two booleans.
        initEClass(ldifEClass, Ldif.class, "Ldif", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getLdif_Filename(), ecorePackage.getEString(), "filename", null, 0, 1, Ldif.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getLdif_ExportOrImport(), ecorePackage.getEBoolean(), "exportOrImport", null, 0, 1, Ldif.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Like SchemaClasses, this feature name starts with a capital letter, and serialized
        // models must use that spelling.
        initEAttribute(getLdif_SaveResult(),ecorePackage.getEBoolean(),"SaveResult",null,0,1,Ldif.class,!IS_TRANSIENT,!IS_VOLATILE,IS_CHANGEABLE,!IS_UNSETTABLE,!IS_ID,IS_UNIQUE,!IS_DERIVED,IS_ORDERED);

        // The enumeration is bound to the listoperate Java type, and its two literals are added in
        // the order written.
        initEEnum(listoperateEEnum, listoperate.class, "listoperate");
        addEEnumLiteral(listoperateEEnum, listoperate.SAMPLEENTRY);
        addEEnumLiteral(listoperateEEnum, listoperate.LDAPSCHEMA);

        // Puts the package into a resource keyed by its namespace URI, so references to its
        // classes can be resolved through that URI.
        createResource("http://ns.tibco.com/bw/palette/ldap");

        // Annotations are added last because they point at classes and attributes that must
        // already be initialized.
        createCbpaletteconfigAnnotations();
        createCbgeneralcontrolAnnotations();
        createCbadvancedcontrolAnnotations();
        createCbactivityconfigAnnotations();
    }
    

    /**
     * Marks the package itself with a cbpaletteconfig annotation. Its details array alternates key
     * and value, giving two entries here: importPackage and importPackageVersion.
     */
    protected void createCbpaletteconfigAnnotations() {
        String source = "cbpaletteconfig";		
        addAnnotation
          (this, 
           source, 
           new String[] {
             "importPackage", 
             "com.tibco.bw.palette.ldap.model",
             "importPackageVersion", 
             "7.0.0"
           });
    }
    

    /**
     * Adds cbgeneralcontrol annotations to the connection attribute and to most subclass
     * attributes. Each details array is read as key/value pairs, mostly a label and a control type
     * such as CheckBox, Spinner or FilePickerField.
     */
    protected void createCbgeneralcontrolAnnotations() {
        String source = "cbgeneralcontrol";	
        // The connection attribute gets seven pairs instead of two, naming a namespace, local
        // part, business interface and import package alongside its label and PropertyField type.
        addAnnotation
          (getAbstractObject_Parameter(), 
           source, 
           new String[] {
             "label", 
             "LDAP Connection:",
             "type", 
             "PropertyField",
             "namespaceURI", 
             "http://ns.tibco.com/bw/palette/srldap",
             "localPart", 
             "Ldap",
             "businessInterface", 
             "LDAPResource",
             "importPackage", 
             "com.tibco.bw.sharedresource.ldap.runtime",
             "importPackageVersion", 
             "7.0.0"
           });	
        // Boolean attributes are paired with CheckBox and int attributes with Spinner throughout
        // these annotations; for example limitSearchResult gets two entries, label and type
        // CheckBox.
        addAnnotation
          (getSearch_LimitSearchResult(), 
           source, 
           new String[] {
             "label", 
             "Limit Search Results:",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getSearch_NumberOfEntries(), 
           source, 
           new String[] {
             "label", 
             "Enter The Number Of Entries:",
             "type", 
             "Spinner"
           });	
        addAnnotation
          (getSearch_ExtendedSearch(), 
           source, 
           new String[] {
             "label", 
             "Extended Search:",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getSearch_ChaseReferrals(), 
           source, 
           new String[] {
             "label", 
             "Chase Referrals:",
             "type", 
             "CheckBox"
           });		
        addAnnotation
          (getSearch_ReferralHopCount(), 
           source, 
           new String[] {
             "label", 
             "Referral Hop Count:",
             "type", 
             "Spinner"
           });
        // Update's three attributes each get a general-control annotation with label and type
        // pairs.
        addAnnotation
          (getUpdate_AllowInsert(),
           source,
           new String[]{
             "label",
             "Allow Insert if entry does not exist:",
             "type",
             "CheckBox"
           });	
        addAnnotation
          (getUpdate_ChaseReferrals(), 
           source, 
           new String[] {
             "label", 
             "Chase Referrals:",
             "type", 
             "CheckBox"
           });		
        addAnnotation
          (getUpdate_ReferralHopCount(), 
           source, 
           new String[] {
             "label", 
             "Referral Hop Count:",
             "type", 
             "Spinner"
           });	
        addAnnotation
          (getLookup_ChaseReferrals(), 
           source, 
           new String[] {
             "label", 
             "Chase Referrals:",
             "type", 
             "CheckBox"
           });
        addAnnotation
          (getLookup_ReferralHopCount(), 
           source, 
           new String[] {
             "label", 
             "Referral Hop Count:",
             "type", 
             "Spinner"
           });	
        // Delete's six attributes all get general-control annotations; unlike Search, some of
        // these labels lack a trailing colon.
        addAnnotation
          (getDelete_ValidateObject(), 
           source, 
           new String[] {
             "label", 
             "Vlidate Object",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getDelete_LimitSearchResult(),
           source,
           new String[]{
             "label",
             "Limit Search Results",
             "type",
             "CheckBox"
           });		
        addAnnotation
          (getDelete_NumberOfEntries(), 
           source, 
           new String[] {
             "label", 
             "Enter The Number Of Entries",
             "type", 
             "Spinner"
           });	
        addAnnotation
          (getDelete_ExtendedSearch(), 
           source, 
           new String[] {
             "label", 
             "Extended Search:",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getDelete_ChaseReferrals(), 
           source, 
           new String[] {
             "label", 
             "Chase Referrals:",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getDelete_ReferralHopCount(), 
           source, 
           new String[] {
             "label", 
             "Referral Hop Count:",
             "type", 
             "Spinner"
           });	
        addAnnotation
          (getInsert_ValidateObject(), 
           source, 
           new String[] {
             "label", 
             "Vlidate Object:",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getInsert_ChaseReferrals(), 
           source, 
           new String[] {
             "label", 
             "Chase Referrals:",
             "type", 
             "CheckBox"
           });	
        addAnnotation
          (getInsert_ReferralHopCount(), 
           source, 
           new String[] {
             "label", 
             "Referral Hop Count:",
             "type", 
             "Spinner"
           });		
        addAnnotation
          (getModifyDN_ValidateObject(), 
           source, 
           new String[] {
             "label", 
             "Vlidate Object:",
             "type", 
             "CheckBox"
           });
        addAnnotation
          (getModifyDN_ChaseReferrals(), 
           source, 
           new String[] {
             "label", 
             "Chase Referrals:",
             "type", 
             "CheckBox"
           });
        addAnnotation
          (getModifyDN_ReferralHopCount(), 
           source, 
           new String[] {
             "label", 
             "Referral Hop Count:",
             "type", 
             "Spinner"
           });	
		
        // From Monitor only interval is annotated here, as a Spinner; its other three attributes
        // are annotated in the advanced group.
        addAnnotation
          (getMonitor_Interval(), 
           source, 
           new String[] {
             "label", 
             "Polling Interval(ms):",
             "type", 
             "Spinner"
           });	
        // filename is a string shown with a FilePickerField, the only use of that control type in
        // this package.
        addAnnotation
          (getLdif_Filename(), 
           source, 
           new String[] {
             "label", 
             "File Name:",
             "type", 
             "FilePickerField"
           });	
        // exportOrImport is a boolean, so the checkbox is labeled only for one of its two states.
        addAnnotation
          (getLdif_ExportOrImport(), 
           source, 
           new String[] {
             "label", 
             "Import LDIF to Server:",
             "type", 
             "CheckBox"
           });
        // SaveResult's annotation follows the same two-pair pattern as the other Ldif entries.
        addAnnotation
        (getLdif_SaveResult(), 
           source, 
           new String[] {
             "label", 
             "Export Result of Monitor:",
             "type", 
             "CheckBox"
           });
    }
    

    /**
     * Adds cbadvancedcontrol annotations to all seven base-class attributes except the connection
     * parameter, and to three Monitor attributes, using TextBox, ComboViewer and CheckBox
     * controls.
     */
    protected void createCbadvancedcontrolAnnotations() {
        String source = "cbadvancedcontrol";	
        addAnnotation
          (getAbstractObject_Basedn(), 
           source, 
           new String[] {
             "label", 
             "Base DN:",
             "type", 
             "TextBox"
           });	
        // classfrom is an int shown in a ComboViewer, so the selected combo entry is stored as a
        // number.
        addAnnotation
          (getAbstractObject_Classfrom(), 
           source, 
           new String[] {
             "label", 
             "Select Object Classes From:",
             "type", 
             "ComboViewer"
           });	
        addAnnotation
          (getAbstractObject_Sampleentry(), 
           source, 
           new String[] {
             "label", 
             "Sample Entry:",
             "type", 
             "TextBox"
           });	
        addAnnotation
          (getAbstractObject_SchemaClasses(), 
           source, 
           new String[] {
             "label", 
             "LDAP Schema Classes:",
             "type", 
             "TextBox"
           });	
        addAnnotation
          (getAbstractObject_Objectclasses(), 
           source, 
           new String[] {
             "label", 
             "Objectclasses:",
             "type", 
             "TextBox"
           });
        // The boolean handlecheckbox, the base class's last attribute at index 6, is shown as a
        // CheckBox.
        addAnnotation
          (getAbstractObject_Handlecheckbox(),
           source,
           new String[]{
             "label",
             "Handle any subset of Configured Object Classes:",
             "type",
             "CheckBox"
           });



        // Monitor's filter, enableMonitorAttributes and monitorAttributes are annotated in this
        // advanced group, unlike its interval.
        addAnnotation
          (getMonitor_Filter(), 
           source, 
           new String[] {
             "label", 
             "Filter:",
             "type", 
             "TextBox"
           });	
        addAnnotation
          (getMonitor_EnableMonitorAttributes(),
           source,
           new String[]{
             "label",
             "Enable Monitor Attributes:",
             "type",
             "CheckBox"
           });		
        addAnnotation
          (getMonitor_MonitorAttributes(), 
           source, 
           new String[] {
             "label", 
             "Monitor Attributes:",
             "type", 
             "TextBox"
           });	
    }
    

    /**
     * Adds a cbactivityconfig annotation with a single bw5ResourceType pair to eight classes:
     * Search, Update, Lookup, Delete, Insert, ModifyDN, Authenticate and Ldif. The abstract base
     * and Monitor get none.
     */
    protected void createCbactivityconfigAnnotations() {
        String source = "cbactivityconfig";		
        // Each value names a resource type formed from the class name, for example Search maps to
        // ae.palette.SearchActivity.
        addAnnotation
          (searchEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.SearchActivity"
           });		
        addAnnotation
          (updateEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.UpdateActivity"
           });		
        addAnnotation
          (lookupEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.LookupActivity"
           });		
        addAnnotation
          (deleteEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.DeleteActivity"
           });		
        addAnnotation
          (insertEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.InsertActivity"
           });		
        addAnnotation
          (modifyDNEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.ModifyDNActivity"
           });		
        // Authenticate has no control annotations since it has no own attributes, so this is its
        // only annotation.
        addAnnotation
          (authenticateEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.AuthenticateActivity"
           });		
        // Ldif's entry is the last annotation added, which completes the package before init()
        // freezes it.
        addAnnotation
          (ldifEClass, 
           source, 
           new String[] {
             "bw5ResourceType", 
             "ae.palette.LdifActivity"
           });
    }

}
