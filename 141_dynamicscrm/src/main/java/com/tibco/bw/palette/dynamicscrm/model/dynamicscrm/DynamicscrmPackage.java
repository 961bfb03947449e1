/*
 * Declares the EMF metadata of the dynamicscrm model: the package's name, namespace URI and
 * prefix, an integer id for each of its eleven classes and each of their features, and getters for
 * the matching EClass, EAttribute and EReference objects. eINSTANCE is created by the
 * implementation's init when the interface is first used, and the nested Literals interface copies
 * each meta object from it once. A feature id is the feature's index within its class with
 * inherited features first, so the entity activities repeat the abstract object's four ids before
 * their own.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl.DynamicscrmPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The package of the dynamicscrm model: classifier and feature ids, and their meta objects. */
public interface DynamicscrmPackage extends EPackage {
	String eNAME = "dynamicscrm";
	/**
	 * Serialized models name the package by this URI, so changing it breaks the link between
	 * existing models and this package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/dynamicscrm";
	String eNS_PREFIX = "dynamicscrm";

	/**
	 * Set by DynamicscrmPackageImpl.init the first time this interface's fields are used; every
	 * field in Literals reads from it.
	 */
	DynamicscrmPackage eINSTANCE = DynamicscrmPackageImpl.init();

	/**
	 * Classifier ids run from 0 to 10 in declaration order; each class's feature ids follow its
	 * classifier id.
	 */
	int ABSTRACT_DYNAMICS_CRM_OBJECT = 0;
	int ABSTRACT_DYNAMICS_CRM_OBJECT__DYNAMICSCRM_CONNECTION = 0;
	int ABSTRACT_DYNAMICS_CRM_OBJECT__DYNAMICSCRM_ENTITY_OPTION = 1;
	int ABSTRACT_DYNAMICS_CRM_OBJECT__ENTITYMETADATATAMAP = 2;
	int ABSTRACT_DYNAMICS_CRM_OBJECT__REFRESH_SCHEMA = 3;
	/**
	 * The four features that each class built on the abstract object inherits; a subclass's own
	 * features start at this number.
	 */
	int ABSTRACT_DYNAMICS_CRM_OBJECT_FEATURE_COUNT = 4;

	/**
	 * Create, retrieve, update and delete add no features, so each repeats ids 0 to 3 with a count
	 * of 4.
	 */
	int CREATE_ENTITY = 1;
	int CREATE_ENTITY__DYNAMICSCRM_CONNECTION = 0;
	int CREATE_ENTITY__DYNAMICSCRM_ENTITY_OPTION = 1;
	int CREATE_ENTITY__ENTITYMETADATATAMAP = 2;
	int CREATE_ENTITY__REFRESH_SCHEMA = 3;
	int CREATE_ENTITY_FEATURE_COUNT = 4;

	int RETRIEVE_ENTITY = 2;
	int RETRIEVE_ENTITY__DYNAMICSCRM_CONNECTION = 0;
	int RETRIEVE_ENTITY__DYNAMICSCRM_ENTITY_OPTION = 1;
	int RETRIEVE_ENTITY__ENTITYMETADATATAMAP = 2;
	int RETRIEVE_ENTITY__REFRESH_SCHEMA = 3;
	int RETRIEVE_ENTITY_FEATURE_COUNT = 4;

	int UPDATE_ENTITY = 3;
	int UPDATE_ENTITY__DYNAMICSCRM_CONNECTION = 0;
	int UPDATE_ENTITY__DYNAMICSCRM_ENTITY_OPTION = 1;
	int UPDATE_ENTITY__ENTITYMETADATATAMAP = 2;
	int UPDATE_ENTITY__REFRESH_SCHEMA = 3;
	int UPDATE_ENTITY_FEATURE_COUNT = 4;

	int DELETE_ENTITY = 4;
	int DELETE_ENTITY__DYNAMICSCRM_CONNECTION = 0;
	int DELETE_ENTITY__DYNAMICSCRM_ENTITY_OPTION = 1;
	int DELETE_ENTITY__ENTITYMETADATATAMAP = 2;
	int DELETE_ENTITY__REFRESH_SCHEMA = 3;
	int DELETE_ENTITY_FEATURE_COUNT = 4;

	int RETRIEVE_MULTIPLE_ENTITY = 5;
	int RETRIEVE_MULTIPLE_ENTITY__DYNAMICSCRM_CONNECTION = 0;
	int RETRIEVE_MULTIPLE_ENTITY__DYNAMICSCRM_ENTITY_OPTION = 1;
	int RETRIEVE_MULTIPLE_ENTITY__ENTITYMETADATATAMAP = 2;
	int RETRIEVE_MULTIPLE_ENTITY__REFRESH_SCHEMA = 3;
	/**
	 * Own features start after the inherited four: RetrieveType is 4, UsePagination 5, so the
	 * count is 6.
	 */
	int RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE = 4;
	int RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION = 5;
	int RETRIEVE_MULTIPLE_ENTITY_FEATURE_COUNT = 6;

	int ENTITY_EVENT_SOURCE = 6;
	int ENTITY_EVENT_SOURCE__DYNAMICSCRM_CONNECTION = 0;
	int ENTITY_EVENT_SOURCE__DYNAMICSCRM_ENTITY_OPTION = 1;
	int ENTITY_EVENT_SOURCE__ENTITYMETADATATAMAP = 2;
	int ENTITY_EVENT_SOURCE__REFRESH_SCHEMA = 3;
	/**
	 * Seven own features follow the inherited four: the three change flags at 4 to 6 and the HTTP
	 * settings at 7 to 10, so the count is 4 + 7 = 11.
	 */
	int ENTITY_EVENT_SOURCE__CREATION = 4;
	int ENTITY_EVENT_SOURCE__UPDATING = 5;
	int ENTITY_EVENT_SOURCE__DELETION = 6;
	int ENTITY_EVENT_SOURCE__HTTP_SHARED_RESOURCE = 7;
	int ENTITY_EVENT_SOURCE__HTTP_RELATIVE_PATH = 8;
	int ENTITY_EVENT_SOURCE__HTTP_BASIC_USER_NAME = 9;
	int ENTITY_EVENT_SOURCE__HTTP_BASIC_PASSWORD = 10;
	int ENTITY_EVENT_SOURCE_FEATURE_COUNT = 11;

	/**
	 * ExecuteRequest does not take the abstract object's features: it declares its own connection
	 * attribute at 0, hence its own getter below, and has two features in all.
	 */
	int EXECUTE_REQUEST = 7;
	int EXECUTE_REQUEST__DYNAMICSCRM_CONNECTION = 0;
	int EXECUTE_REQUEST__PARSE_RESULT = 1;
	int EXECUTE_REQUEST_FEATURE_COUNT = 2;

	/**
	 * Associate likewise stands alone with two features, as its interface extends EObject
	 * directly.
	 */
	int ASSOCIATE_ENTITIES = 8;
	int ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION = 0;
	int ASSOCIATE_ENTITIES__DISASSOCIATE = 1;
	int ASSOCIATE_ENTITIES_FEATURE_COUNT = 2;

	/**
	 * A key attribute and a value reference, the entry shape EMF uses for EMap features.
	 */
	int STRING_TO_OBJECT_MAP_ENTRY = 9;
	int STRING_TO_OBJECT_MAP_ENTRY__KEY = 0;
	int STRING_TO_OBJECT_MAP_ENTRY__VALUE = 1;
	int STRING_TO_OBJECT_MAP_ENTRY_FEATURE_COUNT = 2;

	/**
	 * Fifteen features of its own, ids 0 to 14, in the same order as the interface's accessors;
	 * nothing is inherited.
	 */
	int CRM_ENTITY_ATTRIBUTES_METADATA = 10;
	int CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE = 0;
	int CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE = 1;
	int CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID = 2;
	int CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE = 3;
	int CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME = 4;
	int CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME = 5;
	int CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME = 6;
	int CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE = 7;
	int CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ = 8;
	int CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE = 9;
	int CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED = 10;
	int CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT = 11;
	int CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF = 12;
	int CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT = 13;
	int CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME = 14;
	int CRM_ENTITY_ATTRIBUTES_METADATA_FEATURE_COUNT = 15;

	/**
	 * Each getter returns the meta object for the id of the same name above; the entity activity
	 * classes have only EClass getters, as their inherited features are reached through the
	 * abstract object's getters.
	 */
	EClass getAbstractDynamicsCRMObject();

	EAttribute getAbstractDynamicsCRMObject_DynamicscrmConnection();

	EAttribute getAbstractDynamicsCRMObject_DynamicscrmEntityOption();

	/**
	 * An EReference rather than an EAttribute, the kind EMF uses for a map made of entry objects.
	 */
	EReference getAbstractDynamicsCRMObject_Entitymetadatatamap();

	EAttribute getAbstractDynamicsCRMObject_RefreshSchema();

	EClass getCreateEntity();

	EClass getRetrieveEntity();

	EClass getUpdateEntity();

	EClass getDeleteEntity();

	EClass getRetrieveMultipleEntity();

	EAttribute getRetrieveMultipleEntity_RetrieveType();

	EAttribute getRetrieveMultipleEntity_UsePagination();

	EClass getEntityEventSource();

	EAttribute getEntityEventSource_Creation();

	EAttribute getEntityEventSource_Updating();

	EAttribute getEntityEventSource_Deletion();

	EAttribute getEntityEventSource_HttpSharedResource();

	EAttribute getEntityEventSource_HttpRelativePath();

	EAttribute getEntityEventSource_HttpBasicUserName();

	EAttribute getEntityEventSource_HttpBasicPassword();

	EClass getExecuteRequest();

	/**
	 * Reached through ExecuteRequest's own getter, not the abstract object's, since that class
	 * stands apart.
	 */
	EAttribute getExecuteRequest_DynamicscrmConnection();

	EAttribute getExecuteRequest_ParseResult();

	EClass getAssociateEntities();

	EAttribute getAssociateEntities_DynamicscrmConnection();

	EAttribute getAssociateEntities_Disassociate();

	EClass getStringToObjectMapEntry();

	EAttribute getStringToObjectMapEntry_Key();

	/**
	 * The value side is a reference, so map values are model objects rather than plain data
	 * values.
	 */
	EReference getStringToObjectMapEntry_Value();

	EClass getCRMEntityAttributesMetadata();

	EAttribute getCRMEntityAttributesMetadata_XsdType();

	EAttribute getCRMEntityAttributesMetadata_CRMType();

	EAttribute getCRMEntityAttributesMetadata_PrimaryId();

	EAttribute getCRMEntityAttributesMetadata_Changeable();

	EAttribute getCRMEntityAttributesMetadata_EntityLogicalName();

	EAttribute getCRMEntityAttributesMetadata_LogicName();

	EAttribute getCRMEntityAttributesMetadata_DisplayName();

	EAttribute getCRMEntityAttributesMetadata_ValidForCreate();

	EAttribute getCRMEntityAttributesMetadata_ValidForRead();

	EAttribute getCRMEntityAttributesMetadata_ValidForUpdate();

	EAttribute getCRMEntityAttributesMetadata_Requried();

	EAttribute getCRMEntityAttributesMetadata_AsInput();

	EAttribute getCRMEntityAttributesMetadata_AttributeOf();

	EAttribute getCRMEntityAttributesMetadata_AsOutput();

	EAttribute getCRMEntityAttributesMetadata_SchemaName();

	/**
	 * The factory whose create methods build this package's instances.
	 */
	DynamicscrmFactory getDynamicscrmFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		/**
		 * Initialized together when the nested interface is first used, each by one getter call on
		 * eINSTANCE, so they are read after eINSTANCE exists.
		 */
		EClass ABSTRACT_DYNAMICS_CRM_OBJECT = eINSTANCE.getAbstractDynamicsCRMObject();
		EAttribute ABSTRACT_DYNAMICS_CRM_OBJECT__DYNAMICSCRM_CONNECTION = eINSTANCE.getAbstractDynamicsCRMObject_DynamicscrmConnection();
		EAttribute ABSTRACT_DYNAMICS_CRM_OBJECT__DYNAMICSCRM_ENTITY_OPTION = eINSTANCE.getAbstractDynamicsCRMObject_DynamicscrmEntityOption();
		EReference ABSTRACT_DYNAMICS_CRM_OBJECT__ENTITYMETADATATAMAP = eINSTANCE.getAbstractDynamicsCRMObject_Entitymetadatatamap();
		EAttribute ABSTRACT_DYNAMICS_CRM_OBJECT__REFRESH_SCHEMA = eINSTANCE.getAbstractDynamicsCRMObject_RefreshSchema();
		EClass CREATE_ENTITY = eINSTANCE.getCreateEntity();
		EClass RETRIEVE_ENTITY = eINSTANCE.getRetrieveEntity();
		EClass UPDATE_ENTITY = eINSTANCE.getUpdateEntity();
		EClass DELETE_ENTITY = eINSTANCE.getDeleteEntity();
		EClass RETRIEVE_MULTIPLE_ENTITY = eINSTANCE.getRetrieveMultipleEntity();
		EAttribute RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE = eINSTANCE.getRetrieveMultipleEntity_RetrieveType();
		EAttribute RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION = eINSTANCE.getRetrieveMultipleEntity_UsePagination();
		EClass ENTITY_EVENT_SOURCE = eINSTANCE.getEntityEventSource();
		EAttribute ENTITY_EVENT_SOURCE__CREATION = eINSTANCE.getEntityEventSource_Creation();
		EAttribute ENTITY_EVENT_SOURCE__UPDATING = eINSTANCE.getEntityEventSource_Updating();
		EAttribute ENTITY_EVENT_SOURCE__DELETION = eINSTANCE.getEntityEventSource_Deletion();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_SHARED_RESOURCE = eINSTANCE.getEntityEventSource_HttpSharedResource();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_RELATIVE_PATH = eINSTANCE.getEntityEventSource_HttpRelativePath();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_BASIC_USER_NAME = eINSTANCE.getEntityEventSource_HttpBasicUserName();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_BASIC_PASSWORD = eINSTANCE.getEntityEventSource_HttpBasicPassword();
		EClass EXECUTE_REQUEST = eINSTANCE.getExecuteRequest();
		EAttribute EXECUTE_REQUEST__DYNAMICSCRM_CONNECTION = eINSTANCE.getExecuteRequest_DynamicscrmConnection();
		EAttribute EXECUTE_REQUEST__PARSE_RESULT = eINSTANCE.getExecuteRequest_ParseResult();
		EClass ASSOCIATE_ENTITIES = eINSTANCE.getAssociateEntities();
		EAttribute ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION = eINSTANCE.getAssociateEntities_DynamicscrmConnection();
		EAttribute ASSOCIATE_ENTITIES__DISASSOCIATE = eINSTANCE.getAssociateEntities_Disassociate();
		/**
		 * The map entry class's key and value appear here like any other class's features.
		 */
		EClass STRING_TO_OBJECT_MAP_ENTRY = eINSTANCE.getStringToObjectMapEntry();
		EAttribute STRING_TO_OBJECT_MAP_ENTRY__KEY = eINSTANCE.getStringToObjectMapEntry_Key();
		EReference STRING_TO_OBJECT_MAP_ENTRY__VALUE = eINSTANCE.getStringToObjectMapEntry_Value();
		EClass CRM_ENTITY_ATTRIBUTES_METADATA = eINSTANCE.getCRMEntityAttributesMetadata();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE = eINSTANCE.getCRMEntityAttributesMetadata_XsdType();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE = eINSTANCE.getCRMEntityAttributesMetadata_CRMType();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID = eINSTANCE.getCRMEntityAttributesMetadata_PrimaryId();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE = eINSTANCE.getCRMEntityAttributesMetadata_Changeable();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME = eINSTANCE.getCRMEntityAttributesMetadata_EntityLogicalName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME = eINSTANCE.getCRMEntityAttributesMetadata_LogicName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME = eINSTANCE.getCRMEntityAttributesMetadata_DisplayName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE = eINSTANCE.getCRMEntityAttributesMetadata_ValidForCreate();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ = eINSTANCE.getCRMEntityAttributesMetadata_ValidForRead();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE = eINSTANCE.getCRMEntityAttributesMetadata_ValidForUpdate();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED = eINSTANCE.getCRMEntityAttributesMetadata_Requried();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT = eINSTANCE.getCRMEntityAttributesMetadata_AsInput();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF = eINSTANCE.getCRMEntityAttributesMetadata_AttributeOf();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT = eINSTANCE.getCRMEntityAttributesMetadata_AsOutput();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME = eINSTANCE.getCRMEntityAttributesMetadata_SchemaName();
	}
}
