/*
 * Describes the LDAP palette's configuration model as an EMF package: a namespace, one shared
 * package instance, integer ids for each class and attribute, and accessors for their metadata.
 * Classes are numbered 0 to 9 and the enumeration is 10. Inside each class, ids 0 to 6 are the
 * seven attributes inherited from the abstract base, and higher ids are the class's own
 * attributes, ending in a FEATURE_COUNT. The nested Literals interface caches the metadata objects
 * so validators can name an attribute, such as LDIF__FILENAME, when they look up a binding or
 * attach an error.
 */
package com.tibco.bw.palette.ldap.model.ldap;

import com.tibco.bw.palette.ldap.model.ldap.impl.LdapPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * Extends EPackage, so the model can also be browsed through the generic EMF classifier and
 * feature API as well as through the typed accessors below.
 */
public interface LdapPackage extends EPackage {
	
	/**
	 * The namespace URI is the key EMF uses to find this package in a package registry, and the
	 * namespace its model is written under in XML; the name and prefix go with it.
	 */
	public static final String eNAME = "ldap";
	public static final String eNS_URI = "http://ns.tibco.com/bw/palette/ldap";
	public static final String eNS_PREFIX = "ldap";
	/**
	 * Built by LdapPackageImpl.init() when this interface is first initialized; every Literals
	 * entry reads from this instance, and Java class initialization guarantees it exists before
	 * Literals needs it because Literals refers to LdapPackage.
	 */
	public static final LdapPackage eINSTANCE = LdapPackageImpl.init();
	/**
	 * Classifier id 0 is the abstract base whose seven attributes every other class repeats at the
	 * start of its own id range.
	 */
	public static final int ABSTRACT_OBJECT = 0;
	/**
	 * The inherited attributes keep ids 0 to 6 in every subclass, so code that switches on a
	 * feature id handles the shared fields the same way for each activity.
	 */
	public static final int ABSTRACT_OBJECT__PARAMETER = 0;
	public static final int ABSTRACT_OBJECT__BASEDN = 1;
	public static final int ABSTRACT_OBJECT__CLASSFROM = 2;
	public static final int ABSTRACT_OBJECT__SAMPLEENTRY = 3;
	public static final int ABSTRACT_OBJECT__SCHEMA_CLASSES = 4;
	public static final int ABSTRACT_OBJECT__OBJECTCLASSES = 5;
	public static final int ABSTRACT_OBJECT__HANDLECHECKBOX = 6;
	/**
	 * Seven is the number of inherited attributes, which is also the id a subclass gives its first
	 * own attribute.
	 */
	public static final int ABSTRACT_OBJECT_FEATURE_COUNT = 7;
	/**
	 * Search adds five attributes after the shared ones, at ids 7 to 11, giving a count of 12 (7 +
	 * 5).
	 */
	public static final int SEARCH = 1;
	public static final int SEARCH__PARAMETER = 0;
	public static final int SEARCH__BASEDN = 1;
	public static final int SEARCH__CLASSFROM = 2;
	public static final int SEARCH__SAMPLEENTRY = 3;
	public static final int SEARCH__SCHEMA_CLASSES = 4;
	public static final int SEARCH__OBJECTCLASSES = 5;
	public static final int SEARCH__HANDLECHECKBOX = 6;
	public static final int SEARCH__LIMIT_SEARCH_RESULT = 7;
	public static final int SEARCH__NUMBER_OF_ENTRIES = 8;
	public static final int SEARCH__EXTENDED_SEARCH = 9;
	public static final int SEARCH__CHASE_REFERRALS = 10;
	public static final int SEARCH__REFERRAL_HOP_COUNT = 11;
	/**
	 * Adding a Search attribute would mean giving it id 12 and raising this count to 13.
	 */
	public static final int SEARCH_FEATURE_COUNT = 12;
	/**
	 * Update adds three attributes, ids 7 to 9, so its count is 10.
	 */
	public static final int UPDATE = 2;
	public static final int UPDATE__PARAMETER = 0;
	public static final int UPDATE__BASEDN = 1;
	public static final int UPDATE__CLASSFROM = 2;
	public static final int UPDATE__SAMPLEENTRY = 3;
	public static final int UPDATE__SCHEMA_CLASSES = 4;
	public static final int UPDATE__OBJECTCLASSES = 5;
	public static final int UPDATE__HANDLECHECKBOX = 6;
	public static final int UPDATE__ALLOW_INSERT = 7;
	public static final int UPDATE__CHASE_REFERRALS = 8;
	public static final int UPDATE__REFERRAL_HOP_COUNT = 9;
	public static final int UPDATE_FEATURE_COUNT = 10;
	/**
	 * Lookup adds only the two referral settings, at ids 7 and 8, for a count of 9.
	 */
	public static final int LOOKUP = 3;
	public static final int LOOKUP__PARAMETER = 0;
	public static final int LOOKUP__BASEDN = 1;
	public static final int LOOKUP__CLASSFROM = 2;
	public static final int LOOKUP__SAMPLEENTRY = 3;
	public static final int LOOKUP__SCHEMA_CLASSES = 4;
	public static final int LOOKUP__OBJECTCLASSES = 5;
	public static final int LOOKUP__HANDLECHECKBOX = 6;
	public static final int LOOKUP__CHASE_REFERRALS = 7;
	public static final int LOOKUP__REFERRAL_HOP_COUNT = 8;
	public static final int LOOKUP_FEATURE_COUNT = 9;
	/**
	 * Delete has the most attributes: six of its own at ids 7 to 12, for a count of 13.
	 */
	public static final int DELETE = 4;
	public static final int DELETE__PARAMETER = 0;
	public static final int DELETE__BASEDN = 1;
	public static final int DELETE__CLASSFROM = 2;
	public static final int DELETE__SAMPLEENTRY = 3;
	public static final int DELETE__SCHEMA_CLASSES = 4;
	public static final int DELETE__OBJECTCLASSES = 5;
	public static final int DELETE__HANDLECHECKBOX = 6;
	/**
	 * Delete shares the search-limit attributes with Search, but here they sit at ids 8 to 10
	 * instead of 7 to 9, so an own-attribute id only has meaning together with its class.
	 */
	public static final int DELETE__VALIDATE_OBJECT = 7;
	public static final int DELETE__LIMIT_SEARCH_RESULT = 8;
	public static final int DELETE__NUMBER_OF_ENTRIES = 9;
	public static final int DELETE__EXTENDED_SEARCH = 10;
	public static final int DELETE__CHASE_REFERRALS = 11;
	public static final int DELETE__REFERRAL_HOP_COUNT = 12;
	public static final int DELETE_FEATURE_COUNT = 13;
	/**
	 * Insert and ModifyDN have the same three own attributes at the same ids, 7 to 9.
	 */
	public static final int INSERT = 5;
	public static final int INSERT__PARAMETER = 0;
	public static final int INSERT__BASEDN = 1;
	public static final int INSERT__CLASSFROM = 2;
	public static final int INSERT__SAMPLEENTRY = 3;
	public static final int INSERT__SCHEMA_CLASSES = 4;
	public static final int INSERT__OBJECTCLASSES = 5;
	public static final int INSERT__HANDLECHECKBOX = 6;
	public static final int INSERT__VALIDATE_OBJECT = 7;
	public static final int INSERT__CHASE_REFERRALS = 8;
	public static final int INSERT__REFERRAL_HOP_COUNT = 9;
	public static final int INSERT_FEATURE_COUNT = 10;
	public static final int MODIFY_DN = 6;
	public static final int MODIFY_DN__PARAMETER = 0;
	public static final int MODIFY_DN__BASEDN = 1;
	public static final int MODIFY_DN__CLASSFROM = 2;
	public static final int MODIFY_DN__SAMPLEENTRY = 3;
	public static final int MODIFY_DN__SCHEMA_CLASSES = 4;
	public static final int MODIFY_DN__OBJECTCLASSES = 5;
	public static final int MODIFY_DN__HANDLECHECKBOX = 6;
	public static final int MODIFY_DN__VALIDATE_OBJECT = 7;
	public static final int MODIFY_DN__CHASE_REFERRALS = 8;
	public static final int MODIFY_DN__REFERRAL_HOP_COUNT = 9;
	public static final int MODIFY_DN_FEATURE_COUNT = 10;
	/**
	 * Authenticate adds no attributes, so its ids and count match the abstract base exactly.
	 */
	public static final int AUTHENTICATE = 7;
	public static final int AUTHENTICATE__PARAMETER = 0;
	public static final int AUTHENTICATE__BASEDN = 1;
	public static final int AUTHENTICATE__CLASSFROM = 2;
	public static final int AUTHENTICATE__SAMPLEENTRY = 3;
	public static final int AUTHENTICATE__SCHEMA_CLASSES = 4;
	public static final int AUTHENTICATE__OBJECTCLASSES = 5;
	public static final int AUTHENTICATE__HANDLECHECKBOX = 6;
	public static final int AUTHENTICATE_FEATURE_COUNT = 7;
	/**
	 * Monitor's own attributes are the filter, the interval and the enable-flag and value pair for
	 * monitor attributes, at ids 7 to 10.
	 */
	public static final int MONITOR = 8;
	public static final int MONITOR__PARAMETER = 0;
	public static final int MONITOR__BASEDN = 1;
	public static final int MONITOR__CLASSFROM = 2;
	public static final int MONITOR__SAMPLEENTRY = 3;
	public static final int MONITOR__SCHEMA_CLASSES = 4;
	public static final int MONITOR__OBJECTCLASSES = 5;
	public static final int MONITOR__HANDLECHECKBOX = 6;
	public static final int MONITOR__FILTER = 7;
	public static final int MONITOR__INTERVAL = 8;
	public static final int MONITOR__ENABLE_MONITOR_ATTRIBUTES = 9;
	public static final int MONITOR__MONITOR_ATTRIBUTES = 10;
	public static final int MONITOR_FEATURE_COUNT = 11;
	/**
	 * LDIF adds a file name and two boolean flags at ids 7 to 9.
	 */
	public static final int LDIF = 9;
	public static final int LDIF__PARAMETER = 0;
	public static final int LDIF__BASEDN = 1;
	public static final int LDIF__CLASSFROM = 2;
	public static final int LDIF__SAMPLEENTRY = 3;
	public static final int LDIF__SCHEMA_CLASSES = 4;
	public static final int LDIF__OBJECTCLASSES = 5;
	public static final int LDIF__HANDLECHECKBOX = 6;
	public static final int LDIF__FILENAME = 7;
	public static final int LDIF__EXPORT_OR_IMPORT = 8;
	public static final int LDIF__SAVE_RESULT = 9;
	public static final int LDIF_FEATURE_COUNT = 10;
	/**
	 * Id 10 is an enumeration, not a class, so it has no feature ids and no count.
	 */
	public static final int LISTOPERATE = 10;

	
	/**
	 * There is one accessor per class, one per inherited attribute on the base, and one per own
	 * attribute on each subclass; inherited attributes are reached only through the
	 * getAbstractObject_ methods, never through a subclass accessor.
	 */
	public abstract EClass getAbstractObject();
	public abstract EAttribute getAbstractObject_Parameter();
	public abstract EAttribute getAbstractObject_Basedn();
	public abstract EAttribute getAbstractObject_Classfrom();
	public abstract EAttribute getAbstractObject_Sampleentry();
	public abstract EAttribute getAbstractObject_SchemaClasses();
	public abstract EAttribute getAbstractObject_Objectclasses();
	public abstract EAttribute getAbstractObject_Handlecheckbox();
	public abstract EClass getSearch();
	public abstract EAttribute getSearch_LimitSearchResult();
	public abstract EAttribute getSearch_NumberOfEntries();
	public abstract EAttribute getSearch_ExtendedSearch();
	public abstract EAttribute getSearch_ChaseReferrals();
	public abstract EAttribute getSearch_ReferralHopCount();
	public abstract EClass getUpdate();
	public abstract EAttribute getUpdate_AllowInsert();
	public abstract EAttribute getUpdate_ChaseReferrals();
	public abstract EAttribute getUpdate_ReferralHopCount();
	public abstract EClass getLookup();
	public abstract EAttribute getLookup_ChaseReferrals();
	public abstract EAttribute getLookup_ReferralHopCount();
	public abstract EClass getDelete();
	public abstract EAttribute getDelete_ValidateObject();
	public abstract EAttribute getDelete_LimitSearchResult();
	public abstract EAttribute getDelete_NumberOfEntries();
	public abstract EAttribute getDelete_ExtendedSearch();
	public abstract EAttribute getDelete_ChaseReferrals();
	public abstract EAttribute getDelete_ReferralHopCount();
	public abstract EClass getInsert();
	public abstract EAttribute getInsert_ValidateObject();
	public abstract EAttribute getInsert_ChaseReferrals();
	public abstract EAttribute getInsert_ReferralHopCount();
	public abstract EClass getModifyDN();
	public abstract EAttribute getModifyDN_ValidateObject();
	public abstract EAttribute getModifyDN_ChaseReferrals();
	public abstract EAttribute getModifyDN_ReferralHopCount();
	public abstract EClass getAuthenticate();
	public abstract EClass getMonitor();
	public abstract EAttribute getMonitor_Filter();
	public abstract EAttribute getMonitor_Interval();
	public abstract EAttribute getMonitor_EnableMonitorAttributes();
	public abstract EAttribute getMonitor_MonitorAttributes();
	public abstract EClass getLdif();
	public abstract EAttribute getLdif_Filename();
	public abstract EAttribute getLdif_ExportOrImport();
	public abstract EAttribute getLdif_SaveResult();
	/**
	 * Returns the enumeration with classifier id 10; Literals.LISTOPERATE calls it under this
	 * exact lowercase name.
	 */
	public abstract EEnum getlistoperate();
	/**
	 * Returns the factory paired with this package.
	 */
	public abstract LdapFactory getLdapFactory();

	/**
	 * Holds each class, attribute and enumeration as a ready-made object so callers avoid
	 * repeating eINSTANCE lookups; subclasses list only their own attributes, so shared fields are
	 * always named through the ABSTRACT_OBJECT__ entries, as the validators do.
	 */
	public static interface Literals {
		/**
		 * Each entry is computed once, when Literals is first touched, by calling the matching
		 * accessor on the shared package instance.
		 */
		public static final EClass ABSTRACT_OBJECT = LdapPackage.eINSTANCE.getAbstractObject();
		public static final EAttribute ABSTRACT_OBJECT__PARAMETER = LdapPackage.eINSTANCE.getAbstractObject_Parameter();
		public static final EAttribute ABSTRACT_OBJECT__BASEDN = LdapPackage.eINSTANCE.getAbstractObject_Basedn();
		public static final EAttribute ABSTRACT_OBJECT__CLASSFROM = LdapPackage.eINSTANCE.getAbstractObject_Classfrom();
		public static final EAttribute ABSTRACT_OBJECT__SAMPLEENTRY = LdapPackage.eINSTANCE.getAbstractObject_Sampleentry();
		public static final EAttribute ABSTRACT_OBJECT__SCHEMA_CLASSES = LdapPackage.eINSTANCE.getAbstractObject_SchemaClasses();
		public static final EAttribute ABSTRACT_OBJECT__OBJECTCLASSES = LdapPackage.eINSTANCE.getAbstractObject_Objectclasses();
		public static final EAttribute ABSTRACT_OBJECT__HANDLECHECKBOX = LdapPackage.eINSTANCE.getAbstractObject_Handlecheckbox();
		public static final EClass SEARCH = LdapPackage.eINSTANCE.getSearch();
		public static final EAttribute SEARCH__LIMIT_SEARCH_RESULT = LdapPackage.eINSTANCE.getSearch_LimitSearchResult();
		public static final EAttribute SEARCH__NUMBER_OF_ENTRIES = LdapPackage.eINSTANCE.getSearch_NumberOfEntries();
		public static final EAttribute SEARCH__EXTENDED_SEARCH = LdapPackage.eINSTANCE.getSearch_ExtendedSearch();
		public static final EAttribute SEARCH__CHASE_REFERRALS = LdapPackage.eINSTANCE.getSearch_ChaseReferrals();
		public static final EAttribute SEARCH__REFERRAL_HOP_COUNT = LdapPackage.eINSTANCE.getSearch_ReferralHopCount();
		public static final EClass UPDATE = LdapPackage.eINSTANCE.getUpdate();
		public static final EAttribute UPDATE__ALLOW_INSERT = LdapPackage.eINSTANCE.getUpdate_AllowInsert();
		public static final EAttribute UPDATE__CHASE_REFERRALS = LdapPackage.eINSTANCE.getUpdate_ChaseReferrals();
		public static final EAttribute UPDATE__REFERRAL_HOP_COUNT = LdapPackage.eINSTANCE.getUpdate_ReferralHopCount();
		public static final EClass LOOKUP = LdapPackage.eINSTANCE.getLookup();
		public static final EAttribute LOOKUP__CHASE_REFERRALS = LdapPackage.eINSTANCE.getLookup_ChaseReferrals();
		public static final EAttribute LOOKUP__REFERRAL_HOP_COUNT = LdapPackage.eINSTANCE.getLookup_ReferralHopCount();
		public static final EClass DELETE = LdapPackage.eINSTANCE.getDelete();
		public static final EAttribute DELETE__VALIDATE_OBJECT = LdapPackage.eINSTANCE.getDelete_ValidateObject();
		public static final EAttribute DELETE__LIMIT_SEARCH_RESULT = LdapPackage.eINSTANCE.getDelete_LimitSearchResult();
		public static final EAttribute DELETE__NUMBER_OF_ENTRIES = LdapPackage.eINSTANCE.getDelete_NumberOfEntries();
		public static final EAttribute DELETE__EXTENDED_SEARCH = LdapPackage.eINSTANCE.getDelete_ExtendedSearch();
		public static final EAttribute DELETE__CHASE_REFERRALS = LdapPackage.eINSTANCE.getDelete_ChaseReferrals();
		public static final EAttribute DELETE__REFERRAL_HOP_COUNT = LdapPackage.eINSTANCE.getDelete_ReferralHopCount();
		public static final EClass INSERT = LdapPackage.eINSTANCE.getInsert();
		public static final EAttribute INSERT__VALIDATE_OBJECT = LdapPackage.eINSTANCE.getInsert_ValidateObject();
		public static final EAttribute INSERT__CHASE_REFERRALS = LdapPackage.eINSTANCE.getInsert_ChaseReferrals();
		public static final EAttribute INSERT__REFERRAL_HOP_COUNT = LdapPackage.eINSTANCE.getInsert_ReferralHopCount();
		public static final EClass MODIFY_DN = LdapPackage.eINSTANCE.getModifyDN();
		public static final EAttribute MODIFY_DN__VALIDATE_OBJECT = LdapPackage.eINSTANCE.getModifyDN_ValidateObject();
		public static final EAttribute MODIFY_DN__CHASE_REFERRALS = LdapPackage.eINSTANCE.getModifyDN_ChaseReferrals();
		public static final EAttribute MODIFY_DN__REFERRAL_HOP_COUNT = LdapPackage.eINSTANCE.getModifyDN_ReferralHopCount();
		public static final EClass AUTHENTICATE = LdapPackage.eINSTANCE.getAuthenticate();
		/**
		 * The monitor validator uses MONITOR__MONITOR_ATTRIBUTES in two ways: its name is the key
		 * for the binding lookup, and the attribute itself marks the field that is in error.
		 */
		public static final EClass MONITOR = LdapPackage.eINSTANCE.getMonitor();
		public static final EAttribute MONITOR__FILTER = LdapPackage.eINSTANCE.getMonitor_Filter();
		public static final EAttribute MONITOR__INTERVAL = LdapPackage.eINSTANCE.getMonitor_Interval();
		public static final EAttribute MONITOR__ENABLE_MONITOR_ATTRIBUTES = LdapPackage.eINSTANCE.getMonitor_EnableMonitorAttributes();
		public static final EAttribute MONITOR__MONITOR_ATTRIBUTES = LdapPackage.eINSTANCE.getMonitor_MonitorAttributes();
		public static final EClass LDIF = LdapPackage.eINSTANCE.getLdif();
		/**
		 * The LDIF validator uses this attribute's name as the key when it asks whether the file
		 * name is bound.
		 */
		public static final EAttribute LDIF__FILENAME = LdapPackage.eINSTANCE.getLdif_Filename();
		public static final EAttribute LDIF__EXPORT_OR_IMPORT = LdapPackage.eINSTANCE.getLdif_ExportOrImport();
		public static final EAttribute LDIF__SAVE_RESULT = LdapPackage.eINSTANCE.getLdif_SaveResult();
		public static final EEnum LISTOPERATE = LdapPackage.eINSTANCE.getlistoperate();

	}

}
