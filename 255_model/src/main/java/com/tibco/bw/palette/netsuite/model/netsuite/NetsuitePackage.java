/*
 * Declares the EMF metamodel of the NetSuite palette: the package name, namespace URI and prefix,
 * integer IDs for its eleven classes and their attributes, and accessors for the EClass and
 * EAttribute objects. The int IDs are compile-time constants. eINSTANCE and the Literals constants
 * are built at run time, so the first read of Literals initializes eINSTANCE through
 * NetsuitePackageImpl.init() and then calls one getter per constant. Validators pass these
 * literals to createError to tie an error to the attribute it concerns. Each subclass repeats its
 * parent's feature IDs 0 to 4 and numbers its own attributes after them.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.palette.netsuite.model.netsuite.impl.NetsuitePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface NetsuitePackage extends EPackage {
	
	/**
	 * The name, namespace URI and prefix identify this package; each $NON-NLS-1$ marker tells
	 * Eclipse tooling not to externalize the string for translation.
	 */
	String eNAME = "netsuite";  //$NON-NLS-1$
	
	String eNS_URI = "http://ns.tibco.com/bw/palette/netsuite"; //$NON-NLS-1$
	
	String eNS_PREFIX = "netsuite"; //$NON-NLS-1$
	
	/**
	 * Shared package instance. As a non-constant interface field it is set when the interface is
	 * first initialized. Reading the int IDs below does not cause that, because the compiler
	 * inlines them.
	 */
	NetsuitePackage eINSTANCE = NetsuitePackageImpl.init();
	
	/**
	 * Class IDs run from 0 to 10. RECORD_LISTENER takes 1, ahead of the add record class, so the
	 * IDs do not follow the order of the Literals entries.
	 */
	int ABSTRACT_OBJECT = 0;
	
	int RECORD_LISTENER = 1;
	
	int ADD_RECORD = 2;
	
	int UPSERT_RECORD = 3;
	
	int UPDATE_RECORD = 4;
	
	int GET_RECORD = 5;
	
	int DELETE_RECORD = 6;
	
	int GET_ALL_RECORD = 7;
	
	int SEARCH_ABSTRACT_OBJECT = 8;
	
	int SEARCH_RECORD = 9;
	
	int INVOKE_SAVED_SEARCH_RECORD = 10;
	
	/**
	 * Metaobject constants for code that needs the EClass or EAttribute itself, such as error
	 * reporting; each is fetched from eINSTANCE once, when Literals is first used.
	 */
	interface Literals {
		
		EClass ABSTRACT_OBJECT = eINSTANCE.getAbstractObject();
		
		EAttribute ABSTRACT_OBJECT__SHARED_CONNECTION = eINSTANCE
				.getAbstractObject_SharedConnection();
		
		EAttribute ABSTRACT_OBJECT__RECORD_CATEGORY = eINSTANCE
				.getAbstractObject_RecordCategory();
		
		EAttribute ABSTRACT_OBJECT__RECORD_SUB_CATEGORY = eINSTANCE
				.getAbstractObject_RecordSubCategory();
		
		EAttribute ABSTRACT_OBJECT__RECORD = eINSTANCE.getAbstractObject_Record();
		
		EAttribute ABSTRACT_OBJECT__NS_ENDPOINT_VERSION = eINSTANCE
				.getAbstractObject_NsEndpointVersion();
		
		/**
		 * The add, upsert, update, get, delete and get-all classes have no attribute literals of
		 * their own, since their attributes are the five declared above for ABSTRACT_OBJECT.
		 */
		EClass ADD_RECORD = eINSTANCE.getAddRecord();
		
		EClass UPSERT_RECORD = eINSTANCE.getUpsertRecord();
		
		EClass UPDATE_RECORD = eINSTANCE.getUpdateRecord();
		
		EClass GET_RECORD = eINSTANCE.getGetRecord();
		
		EClass DELETE_RECORD = eINSTANCE.getDeleteRecord();
		
		EClass GET_ALL_RECORD = eINSTANCE.getGetAllRecord();
		
		EClass SEARCH_ABSTRACT_OBJECT = eINSTANCE.getSearchAbstractObject();
		
		EAttribute SEARCH_ABSTRACT_OBJECT__SHARED_CONNECTION = eINSTANCE
				.getSearchAbstractObject_SharedConnection();
		
		EAttribute SEARCH_ABSTRACT_OBJECT__RECORD_CATEGORY = eINSTANCE
				.getSearchAbstractObject_RecordCategory();
		
		EAttribute SEARCH_ABSTRACT_OBJECT__RECORD_SUB_CATEGORY = eINSTANCE
				.getSearchAbstractObject_RecordSubCategory();
		
		EAttribute SEARCH_ABSTRACT_OBJECT__SEARCH_RECORD = eINSTANCE
				.getSearchAbstractObject_SearchRecord();
		
		EAttribute SEARCH_ABSTRACT_OBJECT__ENDPOINT_VERSION = eINSTANCE
				.getSearchAbstractObject_EndpointVersion();
		
		/**
		 * Only the two search record attributes appear here; the inherited ones use the
		 * SEARCH_ABSTRACT_OBJECT literals.
		 */
		EClass SEARCH_RECORD = eINSTANCE.getSearchRecord();
		
		EAttribute SEARCH_RECORD__RECORD_TYPE = eINSTANCE.getSearchRecord_RecordType();
		
		EAttribute SEARCH_RECORD__PAGESIZE = eINSTANCE.getSearchRecord_Pagesize();
		
		EClass INVOKE_SAVED_SEARCH_RECORD = eINSTANCE.getInvokeSavedSearchRecord();
		
		EAttribute INVOKE_SAVED_SEARCH_RECORD__SAVED_SEARCHES = eINSTANCE
				.getInvokeSavedSearchRecord_SavedSearches();
		
		EAttribute INVOKE_SAVED_SEARCH_RECORD__PAGE_SIZE = eINSTANCE
				.getInvokeSavedSearchRecord_PageSize();
		
		/**
		 * RecordListenerValidator reports listener errors against these literals, and against the
		 * ABSTRACT_OBJECT ones for inherited fields. The relative path literal's name also keys
		 * its binding lookup.
		 */
		EClass RECORD_LISTENER = eINSTANCE.getRecordListener();
		
		EAttribute RECORD_LISTENER__IS_CREATE = eINSTANCE.getRecordListener_IsCreate();
		
		EAttribute RECORD_LISTENER__IS_EDIT = eINSTANCE.getRecordListener_IsEdit();
		
		EAttribute RECORD_LISTENER__IS_DELETE = eINSTANCE.getRecordListener_IsDelete();
		
		EAttribute RECORD_LISTENER__HTTPCONNECTION = eINSTANCE
				.getRecordListener_Httpconnection();
		
		EAttribute RECORD_LISTENER__HTTP_RELATIVE_PATH = eINSTANCE
				.getRecordListener_HttpRelativePath();
		
		EAttribute RECORD_LISTENER__HTTP_USER_NAME = eINSTANCE
				.getRecordListener_HttpUserName();
		
		EAttribute RECORD_LISTENER__HTTP_PASSWORD = eINSTANCE
				.getRecordListener_HttpPassword();
		
	}
	
	/**
	 * Feature IDs are positions within a class's features; the five ABSTRACT_OBJECT IDs reappear
	 * with the same values under each subclass's prefix.
	 */
	int ABSTRACT_OBJECT__SHARED_CONNECTION = 0;
	int ABSTRACT_OBJECT__RECORD_CATEGORY = 1;
	int ABSTRACT_OBJECT__RECORD_SUB_CATEGORY = 2;
	int ABSTRACT_OBJECT__RECORD = 3;
	int ABSTRACT_OBJECT__NS_ENDPOINT_VERSION = 4;
	
	int ABSTRACT_OBJECT_FEATURE_COUNT = 5;
	
	int RECORD_LISTENER__SHARED_CONNECTION = 0;
	int RECORD_LISTENER__RECORD_CATEGORY = 1;
	int RECORD_LISTENER__RECORD_SUB_CATEGORY = 2;
	int RECORD_LISTENER__RECORD = 3;
	int RECORD_LISTENER__NS_ENDPOINT_VERSION = 4;
	int RECORD_LISTENER__IS_CREATE = 5;
	int RECORD_LISTENER__IS_EDIT = 6;
	int RECORD_LISTENER__IS_DELETE = 7;
	int RECORD_LISTENER__HTTPCONNECTION = 8;
	int RECORD_LISTENER__HTTP_RELATIVE_PATH = 9;
	int RECORD_LISTENER__HTTP_USER_NAME = 10;
	int RECORD_LISTENER__HTTP_PASSWORD = 11;
	
	/**
	 * Count 12 = 5 inherited IDs + 7 own IDs (5 to 11); a feature count is always one past the
	 * highest ID.
	 */
	int RECORD_LISTENER_FEATURE_COUNT = 12;
	
	int ADD_RECORD__SHARED_CONNECTION = 0;
	int ADD_RECORD__RECORD_CATEGORY = 1;
	int ADD_RECORD__RECORD_SUB_CATEGORY = 2;
	int ADD_RECORD__RECORD = 3;
	int ADD_RECORD__NS_ENDPOINT_VERSION = 4;
	
	int ADD_RECORD_FEATURE_COUNT = 5;
	
	int UPSERT_RECORD__SHARED_CONNECTION = 0;
	int UPSERT_RECORD__RECORD_CATEGORY = 1;
	int UPSERT_RECORD__RECORD_SUB_CATEGORY = 2;
	int UPSERT_RECORD__RECORD = 3;
	int UPSERT_RECORD__NS_ENDPOINT_VERSION = 4;
	
	int UPSERT_RECORD_FEATURE_COUNT = 5;
	
	int UPDATE_RECORD__SHARED_CONNECTION = 0;
	int UPDATE_RECORD__RECORD_CATEGORY = 1;
	int UPDATE_RECORD__RECORD_SUB_CATEGORY = 2;
	int UPDATE_RECORD__RECORD = 3;
	int UPDATE_RECORD__NS_ENDPOINT_VERSION = 4;
	
	int UPDATE_RECORD_FEATURE_COUNT = 5;
	
	int GET_RECORD__SHARED_CONNECTION = 0;
	int GET_RECORD__RECORD_CATEGORY = 1;
	int GET_RECORD__RECORD_SUB_CATEGORY = 2;
	int GET_RECORD__RECORD = 3;
	int GET_RECORD__NS_ENDPOINT_VERSION = 4;
	
	int GET_RECORD_FEATURE_COUNT = 5;
	
	int DELETE_RECORD__SHARED_CONNECTION = 0;
	int DELETE_RECORD__RECORD_CATEGORY = 1;
	int DELETE_RECORD__RECORD_SUB_CATEGORY = 2;
	int DELETE_RECORD__RECORD = 3;
	int DELETE_RECORD__NS_ENDPOINT_VERSION = 4;
	
	int DELETE_RECORD_FEATURE_COUNT = 5;
	
	int GET_ALL_RECORD__SHARED_CONNECTION = 0;
	int GET_ALL_RECORD__RECORD_CATEGORY = 1;
	int GET_ALL_RECORD__RECORD_SUB_CATEGORY = 2;
	int GET_ALL_RECORD__RECORD = 3;
	int GET_ALL_RECORD__NS_ENDPOINT_VERSION = 4;
	
	int GET_ALL_RECORD_FEATURE_COUNT = 5;
	
	int SEARCH_ABSTRACT_OBJECT__SHARED_CONNECTION = 0;
	int SEARCH_ABSTRACT_OBJECT__RECORD_CATEGORY = 1;
	int SEARCH_ABSTRACT_OBJECT__RECORD_SUB_CATEGORY = 2;
	int SEARCH_ABSTRACT_OBJECT__SEARCH_RECORD = 3;
	int SEARCH_ABSTRACT_OBJECT__ENDPOINT_VERSION = 4;
	
	int SEARCH_ABSTRACT_OBJECT_FEATURE_COUNT = 5;
	
	/**
	 * SEARCH_RECORD keeps the search base's IDs 0 to 4 and adds record type as 5 and page size as
	 * 6, giving a count of 7.
	 */
	int SEARCH_RECORD__SHARED_CONNECTION = 0;
	int SEARCH_RECORD__RECORD_CATEGORY = 1;
	int SEARCH_RECORD__RECORD_SUB_CATEGORY = 2;
	int SEARCH_RECORD__SEARCH_RECORD = 3;
	int SEARCH_RECORD__ENDPOINT_VERSION = 4;
	int SEARCH_RECORD__RECORD_TYPE = 5;
	int SEARCH_RECORD__PAGESIZE = 6;
	
	int SEARCH_RECORD_FEATURE_COUNT = 7;
	
	/**
	 * The saved-search IDs follow the search base layout, not ABSTRACT_OBJECT's: slot 3 is the
	 * search record and slot 4 the endpoint version.
	 */
	int INVOKE_SAVED_SEARCH_RECORD__SHARED_CONNECTION = 0;
	int INVOKE_SAVED_SEARCH_RECORD__RECORD_CATEGORY = 1;
	int INVOKE_SAVED_SEARCH_RECORD__RECORD_SUB_CATEGORY = 2;
	int INVOKE_SAVED_SEARCH_RECORD__SEARCH_RECORD = 3;
	int INVOKE_SAVED_SEARCH_RECORD__ENDPOINT_VERSION = 4;
	int INVOKE_SAVED_SEARCH_RECORD__SAVED_SEARCHES = 5;
	int INVOKE_SAVED_SEARCH_RECORD__PAGE_SIZE = 6;
	
	int INVOKE_SAVED_SEARCH_RECORD_FEATURE_COUNT = 7;
	
	/**
	 * These getters return the metaobjects that Literals caches, so code holding eINSTANCE can use
	 * either form.
	 */
	EClass getAbstractObject();
	
	EAttribute getAbstractObject_SharedConnection();
	
	EAttribute getAbstractObject_RecordCategory();
	
	EAttribute getAbstractObject_RecordSubCategory();
	
	EAttribute getAbstractObject_Record();
	
	EAttribute getAbstractObject_NsEndpointVersion();
	
	EClass getAddRecord();
	
	EClass getUpsertRecord();
	
	EClass getUpdateRecord();
	
	EClass getGetRecord();
	
	EClass getDeleteRecord();
	
	EClass getGetAllRecord();
	
	EClass getSearchAbstractObject();
	
	EAttribute getSearchAbstractObject_SharedConnection();
	
	EAttribute getSearchAbstractObject_RecordCategory();
	
	EAttribute getSearchAbstractObject_RecordSubCategory();
	
	EAttribute getSearchAbstractObject_SearchRecord();
	
	EAttribute getSearchAbstractObject_EndpointVersion();
	
	EClass getSearchRecord();
	
	EAttribute getSearchRecord_RecordType();
	
	EAttribute getSearchRecord_Pagesize();
	
	EClass getInvokeSavedSearchRecord();
	
	EAttribute getInvokeSavedSearchRecord_SavedSearches();
	
	EAttribute getInvokeSavedSearchRecord_PageSize();
	
	EClass getRecordListener();
	
	EAttribute getRecordListener_IsCreate();
	
	EAttribute getRecordListener_IsEdit();
	
	EAttribute getRecordListener_IsDelete();
	
	EAttribute getRecordListener_Httpconnection();
	
	EAttribute getRecordListener_HttpRelativePath();
	
	EAttribute getRecordListener_HttpUserName();
	
	EAttribute getRecordListener_HttpPassword();
	
	NetsuiteFactory getNetsuiteFactory();
	
}
