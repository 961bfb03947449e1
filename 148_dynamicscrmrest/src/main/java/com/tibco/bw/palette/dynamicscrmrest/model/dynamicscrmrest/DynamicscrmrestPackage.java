/*
 * Describes the palette's EMF model: each of its 38 classes gets a classifier ID, and each feature
 * gets a feature ID within its class. The getters and the nested Literals hand out the matching
 * EClass, EAttribute and EReference meta objects. Every meta object is read from the single
 * eINSTANCE built by DynamicscrmrestPackageImpl.init(), and getDynamicscrmrestFactory links to the
 * factory, whose getDynamicscrmrestPackage links back. Design code names features through
 * Literals, as the Delete Entity general tab does when binding its widgets. A feature ID is the
 * feature's position in its class, inherited features first, so adding or removing a feature moves
 * every number after it.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.DynamicscrmrestPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The package of the dynamicscrmrest model: classifier and feature ids, and their meta objects. */
public interface DynamicscrmrestPackage extends EPackage {
	/**
	 * eNAME and eNS_PREFIX are plain identifiers for the package; the prefix is what EMF's XML
	 * serialization writes before this package's element names in saved models.
	 */
	String eNAME = "dynamicscrmrest";
	/**
	 * The namespace URI is the key under which EMF's package registry and saved models find this
	 * package. Models saved under one URI do not resolve against a package registered under
	 * another.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/dynamicscrmrest";
	String eNS_PREFIX = "dynamicscrmrest";

	/**
	 * Built once, by DynamicscrmrestPackageImpl.init(), when this interface is first initialised.
	 * Each Literals constant calls its getter on this instance, so using Literals forces this
	 * initialisation first.
	 */
	DynamicscrmrestPackage eINSTANCE = DynamicscrmrestPackageImpl.init();

	/**
	 * Classifier IDs run from 0 to 37 with no gaps, one per class, and feature IDs restart at 0 in
	 * every class. This abstract class's five features, IDs 0 to 4, reappear with the same IDs at
	 * the start of ten classes: Create, Delete, Update, AssociateEntities, Retrieve, Query,
	 * EntityEventSource, BatchRequest, FunctionEntity and ActionEntity.
	 */
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT = 0;
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION = 0;
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	/**
	 * The entity metadata map is a reference feature (see its getter), since its values are
	 * CRMEntityAttributesMetadata objects rather than data values.
	 */
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT__ENTITYMETADATAMAP = 2;
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT__REFRESH_SCHEMA = 3;
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	/**
	 * A feature count is one past the highest feature ID, so IDs 0 to 4 give 5. A subclass's count
	 * is this 5 plus its own features, so each subclass here with features of its own gives the
	 * first of them ID 5.
	 */
	int ABSTRACT_DYNAMICS_CRM_REST_OBJECT_FEATURE_COUNT = 5;

	/**
	 * CreateEntity adds no features, so its IDs and its count of 5 are the base's; RETRIEVE_ENTITY
	 * below has the same shape.
	 */
	int CREATE_ENTITY = 1;
	int CREATE_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int CREATE_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int CREATE_ENTITY__ENTITYMETADATAMAP = 2;
	int CREATE_ENTITY__REFRESH_SCHEMA = 3;
	int CREATE_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int CREATE_ENTITY_FEATURE_COUNT = 5;

	int DELETE_ENTITY = 2;
	int DELETE_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int DELETE_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int DELETE_ENTITY__ENTITYMETADATAMAP = 2;
	int DELETE_ENTITY__REFRESH_SCHEMA = 3;
	int DELETE_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	/**
	 * DeleteEntity's own two features take IDs 5 and 6, so its count is 5 + 2 = 7. The Delete
	 * Entity general tab binds its Property Name text box to the first and its Use Property
	 * checkbox to the second.
	 */
	int DELETE_ENTITY__DYNAMICSCRM_REST_PROPERTY_NAME = 5;
	int DELETE_ENTITY__USE_PROPERTY = 6;
	int DELETE_ENTITY_FEATURE_COUNT = 7;

	/**
	 * CRMEntityAttributesMetadata has no base class here, so its 19 features take IDs 0 to 18 and
	 * its count is 19. Its interface is the value type of the string-keyed metadata maps in
	 * AbstractDynamicsCRMRestObject and BatRequest.
	 */
	int CRM_ENTITY_ATTRIBUTES_METADATA = 3;
	int CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME = 0;
	int CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME = 1;
	int CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME = 2;
	int CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME = 3;
	int CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE = 4;
	int CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE = 5;
	int CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID = 6;
	int CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE = 7;
	int CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE = 8;
	int CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ = 9;
	int CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE = 10;
	int CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED = 11;
	int CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT = 12;
	int CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF = 13;
	int CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT = 14;
	int CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS = 15;
	int CRM_ENTITY_ATTRIBUTES_METADATA__TARGET = 16;
	int CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT = 17;
	int CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE = 18;
	int CRM_ENTITY_ATTRIBUTES_METADATA_FEATURE_COUNT = 19;

	/**
	 * STRING_TO_OBJECT_MAP_ENTRY is the first of 19 key-value classes, each with just KEY (0) and
	 * VALUE (1) and a count of 2; the factory has no create method for any of them. Here the key
	 * is an attribute and the value a reference, per the getters below.
	 */
	int STRING_TO_OBJECT_MAP_ENTRY = 4;
	int STRING_TO_OBJECT_MAP_ENTRY__KEY = 0;
	int STRING_TO_OBJECT_MAP_ENTRY__VALUE = 1;
	int STRING_TO_OBJECT_MAP_ENTRY_FEATURE_COUNT = 2;

	/**
	 * UpdateEntity adds one feature, the upsert restriction, at ID 5, so its count is 6.
	 */
	int UPDATE_ENTITY = 5;
	int UPDATE_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int UPDATE_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int UPDATE_ENTITY__ENTITYMETADATAMAP = 2;
	int UPDATE_ENTITY__REFRESH_SCHEMA = 3;
	int UPDATE_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int UPDATE_ENTITY__UPSERT_RESTRICTION = 5;
	int UPDATE_ENTITY_FEATURE_COUNT = 6;

	/**
	 * AssociateEntities adds five features at IDs 5 to 9, for a count of 10. SCHEMA_NAME_LIST at 9
	 * is an attribute holding many values, the EList<String> its interface returns, not a
	 * reference.
	 */
	int ASSOCIATE_ENTITIES = 6;
	int ASSOCIATE_ENTITIES__DYNAMICSCRM_REST_CONNECTION = 0;
	int ASSOCIATE_ENTITIES__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int ASSOCIATE_ENTITIES__ENTITYMETADATAMAP = 2;
	int ASSOCIATE_ENTITIES__REFRESH_SCHEMA = 3;
	int ASSOCIATE_ENTITIES__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY = 5;
	int ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP = 6;
	int ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME = 7;
	int ASSOCIATE_ENTITIES__DISASSOCIATE = 8;
	int ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST = 9;
	int ASSOCIATE_ENTITIES_FEATURE_COUNT = 10;

	/**
	 * AssociateEntitiesMetadata stands alone: its six string features take IDs 0 to 5, for a count
	 * of 6, in the same order as its interface's getters.
	 */
	int ASSOCIATE_ENTITIES_METADATA = 7;
	int ASSOCIATE_ENTITIES_METADATA__BASE_ENTITY = 0;
	int ASSOCIATE_ENTITIES_METADATA__ASSOCIATED_ENTITY = 1;
	int ASSOCIATE_ENTITIES_METADATA__SCHEMA_NAME = 2;
	int ASSOCIATE_ENTITIES_METADATA__RELATIONSHIP_TYPE = 3;
	int ASSOCIATE_ENTITIES_METADATA__ATTRIBUTE_NAME = 4;
	int ASSOCIATE_ENTITIES_METADATA__ATTRIBUTE_TYPE = 5;
	int ASSOCIATE_ENTITIES_METADATA_FEATURE_COUNT = 6;

	/**
	 * A key-value class whose value is a reference (see its getter), unlike
	 * SCHEMA_NAMEFOR_ENTITIES_QUERY below, whose value is an attribute.
	 */
	int ASSOCIATE_ENTITIES_MAP_ENTRY = 8;
	int ASSOCIATE_ENTITIES_MAP_ENTRY__KEY = 0;
	int ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE = 1;
	int ASSOCIATE_ENTITIES_MAP_ENTRY_FEATURE_COUNT = 2;

	/**
	 * RetrieveEntity, like CreateEntity, adds nothing, so its count is 5.
	 */
	int RETRIEVE_ENTITY = 9;
	int RETRIEVE_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int RETRIEVE_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int RETRIEVE_ENTITY__ENTITYMETADATAMAP = 2;
	int RETRIEVE_ENTITY__REFRESH_SCHEMA = 3;
	int RETRIEVE_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int RETRIEVE_ENTITY_FEATURE_COUNT = 5;

	/**
	 * QueryEntity is the largest class: 36 own features at IDs 5 to 40, so its count is 5 + 36 =
	 * 41. Inserting a feature here shifts the ID of every later feature by one and raises the
	 * count to 42.
	 */
	int QUERY_ENTITY = 10;
	int QUERY_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int QUERY_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int QUERY_ENTITY__ENTITYMETADATAMAP = 2;
	int QUERY_ENTITY__REFRESH_SCHEMA = 3;
	int QUERY_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int QUERY_ENTITY__RESTRICTION_OPTION = 5;
	int QUERY_ENTITY__TOP = 6;
	int QUERY_ENTITY__PAGE_SIZE = 7;
	int QUERY_ENTITY__FILTER_OPTION = 8;
	int QUERY_ENTITY__ORDER_BY_OPTION = 9;
	int QUERY_ENTITY__MODE = 10;
	/**
	 * ASSOCIATED_ENTITY, ASSOCIATE_ENTITIES_METADATA_MAP and NAVIGATION_PROPERTY_NAME (11 to 13)
	 * share names with AssociateEntities' features 5 to 7. They are still QueryEntity's own
	 * features, with their own IDs and meta objects.
	 */
	int QUERY_ENTITY__ASSOCIATED_ENTITY = 11;
	int QUERY_ENTITY__ASSOCIATE_ENTITIES_METADATA_MAP = 12;
	int QUERY_ENTITY__NAVIGATION_PROPERTY_NAME = 13;
	int QUERY_ENTITY__USE_REF = 14;
	int QUERY_ENTITY__SELECT_OPTION = 15;
	/**
	 * SCHEMA_NAME_LIST is 16 here but 9 in AssociateEntities; an ID only means something together
	 * with its class.
	 */
	int QUERY_ENTITY__SCHEMA_NAME_LIST = 16;
	int QUERY_ENTITY__EXPAND_OPTION = 17;
	int QUERY_ENTITY__ASSOCIATED_ENTITYMETADATAMAP = 18;
	int QUERY_ENTITY__LISTOF_SCHEMA_NAMESFOR_ENTITIES = 19;
	int QUERY_ENTITY__LISTOFATTRIBUTESFOR_SCHEMANAMES = 20;
	int QUERY_ENTITY__LISTOF_USE_REF_FOR_SCHEMA = 21;
	int QUERY_ENTITY__EXPAND_QUERY_STRING = 22;
	/**
	 * The FETCH_XML features from 23 to 34 mix kinds: FETCHXMLINPUT,
	 * FETCH_XML_BASE_ENTITY_SET_NAME and FETCH_XML_IS_AGGREGATE are attributes, and the rest are
	 * references, per the getters below.
	 */
	int QUERY_ENTITY__FETCHXMLINPUT = 23;
	int QUERY_ENTITY__FETCH_XML_INPUT_LINK_ENTITTY_ATTRIBUTES = 24;
	int QUERY_ENTITY__FETCH_XML_LINK_ATTRIBUTES_LIST_METADATA = 25;
	int QUERY_ENTITY__FETCH_XML_BASE_ENTITY_SET_NAME = 26;
	int QUERY_ENTITY__FETCH_XML_BASE_ATTRIBUTES_LIST_METADATA = 27;
	int QUERY_ENTITY__FETCH_XML_INPUT_BASE_ENTITTY_ATTRIBUTES = 28;
	int QUERY_ENTITY__FETCH_XML_LNK_ENTITTY_ATTR_WITH_NO_ALIAS = 29;
	int QUERY_ENTITY__FETCH_XML_IS_AGGREGATE = 30;
	int QUERY_ENTITY__FETCH_XML_BASE_ENTITY_FILTER_MAP = 31;
	int QUERY_ENTITY__FETCH_XML_LINK_ENTITY_FILTER_MAP = 32;
	int QUERY_ENTITY__LIST_OF_FETCH_XML_FILTER = 33;
	int QUERY_ENTITY__MAPOF_FETCH_XML_LINKED_ENTITY_FILTERS = 34;
	int QUERY_ENTITY__DESIGN_NODE_COUNT = 35;
	int QUERY_ENTITY__DESIGN_LINK_NODE_COUNT = 36;
	/**
	 * The _NEW filter maps at 37 and 38 are separate features from
	 * FETCH_XML_BASE_ENTITY_FILTER_MAP and FETCH_XML_LINK_ENTITY_FILTER_MAP at 31 and 32. Both
	 * pairs are references and both stay in the model, so reading one pair does not give the
	 * other's contents.
	 */
	int QUERY_ENTITY__FETCH_XML_BASE_ENTITY_FILTER_MAP_NEW = 37;
	int QUERY_ENTITY__FETCH_XML_LINK_ENTITY_FILTER_MAP_NEW = 38;
	/**
	 * DYNAMICFETCHXML (39) is an attribute, and MULTI_ENTITY_METADATA (40), the last feature, is a
	 * reference. A feature added after it would take 41 and make the count 42.
	 */
	int QUERY_ENTITY__DYNAMICFETCHXML = 39;
	int QUERY_ENTITY__MULTI_ENTITY_METADATA = 40;
	int QUERY_ENTITY_FEATURE_COUNT = 41;

	/**
	 * Three key-value classes, IDs 11 to 13: per the getters, the values of 11 and 13 are
	 * attributes and the value of 12 is a reference.
	 */
	int USE_REFFOR_SCHEMA_NAME_QUERY = 11;
	int USE_REFFOR_SCHEMA_NAME_QUERY__KEY = 0;
	int USE_REFFOR_SCHEMA_NAME_QUERY__VALUE = 1;
	int USE_REFFOR_SCHEMA_NAME_QUERY_FEATURE_COUNT = 2;

	int ATTRIBUTESFOR_SCHEMA_NAMES_QUERY = 12;
	int ATTRIBUTESFOR_SCHEMA_NAMES_QUERY__KEY = 0;
	int ATTRIBUTESFOR_SCHEMA_NAMES_QUERY__VALUE = 1;
	int ATTRIBUTESFOR_SCHEMA_NAMES_QUERY_FEATURE_COUNT = 2;

	int SCHEMA_NAMEFOR_ENTITIES_QUERY = 13;
	int SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY = 0;
	int SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE = 1;
	int SCHEMA_NAMEFOR_ENTITIES_QUERY_FEATURE_COUNT = 2;

	/**
	 * EntityEventSource adds eight features at 5 to 12, for a count of 5 + 8 = 13.
	 */
	int ENTITY_EVENT_SOURCE = 14;
	int ENTITY_EVENT_SOURCE__DYNAMICSCRM_REST_CONNECTION = 0;
	int ENTITY_EVENT_SOURCE__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int ENTITY_EVENT_SOURCE__ENTITYMETADATAMAP = 2;
	int ENTITY_EVENT_SOURCE__REFRESH_SCHEMA = 3;
	int ENTITY_EVENT_SOURCE__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int ENTITY_EVENT_SOURCE__CREATION = 5;
	int ENTITY_EVENT_SOURCE__UPDATING = 6;
	int ENTITY_EVENT_SOURCE__DELETION = 7;
	int ENTITY_EVENT_SOURCE__HTTP_SHARED_RESOURCE = 8;
	int ENTITY_EVENT_SOURCE__HTTP_RELATIVE_PATH = 9;
	int ENTITY_EVENT_SOURCE__HTTP_BASIC_USER_NAME = 10;
	int ENTITY_EVENT_SOURCE__HTTP_BASIC_PASSWORD = 11;
	int ENTITY_EVENT_SOURCE__CONTEXT_FLAG = 12;
	int ENTITY_EVENT_SOURCE_FEATURE_COUNT = 13;

	/**
	 * A key-value class whose key and value are both attributes.
	 */
	int FETCH_XML_ENTITY_ATTRIBUTES = 15;
	int FETCH_XML_ENTITY_ATTRIBUTES__KEY = 0;
	int FETCH_XML_ENTITY_ATTRIBUTES__VALUE = 1;
	int FETCH_XML_ENTITY_ATTRIBUTES_FEATURE_COUNT = 2;

	/**
	 * BatRequest has no base class, so its five features 0 to 4 are its own. Its count of 5 equals
	 * the abstract class's, but ID 0 here is ENTITY_NAME, not the connection.
	 */
	int BAT_REQUEST = 16;
	int BAT_REQUEST__ENTITY_NAME = 0;
	int BAT_REQUEST__LISTOF_INPUTATTRFOR_ENTITY = 1;
	int BAT_REQUEST__HTTPMETHOD = 2;
	int BAT_REQUEST__OPERATION_NO = 3;
	int BAT_REQUEST__UPSERT_RESTRICTIONS = 4;
	int BAT_REQUEST_FEATURE_COUNT = 5;

	/**
	 * Per their getters, INPUT_ATTRFOR_ENTITY_BATCH has a reference value and
	 * OUTPUT_ATTRFOR_ENTITY_BATCH an attribute value; BatRequest's input-attribute map holds
	 * CRMEntityAttributesMetadata objects.
	 */
	int INPUT_ATTRFOR_ENTITY_BATCH = 17;
	int INPUT_ATTRFOR_ENTITY_BATCH__KEY = 0;
	int INPUT_ATTRFOR_ENTITY_BATCH__VALUE = 1;
	int INPUT_ATTRFOR_ENTITY_BATCH_FEATURE_COUNT = 2;

	int OUTPUT_ATTRFOR_ENTITY_BATCH = 18;
	int OUTPUT_ATTRFOR_ENTITY_BATCH__KEY = 0;
	int OUTPUT_ATTRFOR_ENTITY_BATCH__VALUE = 1;
	int OUTPUT_ATTRFOR_ENTITY_BATCH_FEATURE_COUNT = 2;

	/**
	 * BatchRequest adds its two maps at 5 and 6, for a count of 7.
	 */
	int BATCH_REQUEST = 19;
	int BATCH_REQUEST__DYNAMICSCRM_REST_CONNECTION = 0;
	int BATCH_REQUEST__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int BATCH_REQUEST__ENTITYMETADATAMAP = 2;
	int BATCH_REQUEST__REFRESH_SCHEMA = 3;
	int BATCH_REQUEST__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int BATCH_REQUEST__LISTOF_ENTITY_OPERATION_COUNT = 5;
	int BATCH_REQUEST__LISTOF_BATCHES = 6;
	int BATCH_REQUEST_FEATURE_COUNT = 7;

	/**
	 * ENTITY_OPERATION_COUNT has an attribute value and LISTOF_BATCHES a reference value, matching
	 * BatchRequest's string-to-string and string-to-BatRequest maps.
	 */
	int ENTITY_OPERATION_COUNT = 20;
	int ENTITY_OPERATION_COUNT__KEY = 0;
	int ENTITY_OPERATION_COUNT__VALUE = 1;
	int ENTITY_OPERATION_COUNT_FEATURE_COUNT = 2;

	int LISTOF_BATCHES = 21;
	int LISTOF_BATCHES__KEY = 0;
	int LISTOF_BATCHES__VALUE = 1;
	int LISTOF_BATCHES_FEATURE_COUNT = 2;

	/**
	 * QUERY_BASE_ENTITY_FILTER_MAP has an attribute value, while QUERY_BASE_ENTITY_FILTER_MAP_NEW
	 * at 27 has a reference value.
	 */
	int QUERY_BASE_ENTITY_FILTER_MAP = 22;
	int QUERY_BASE_ENTITY_FILTER_MAP__KEY = 0;
	int QUERY_BASE_ENTITY_FILTER_MAP__VALUE = 1;
	int QUERY_BASE_ENTITY_FILTER_MAP_FEATURE_COUNT = 2;

	/**
	 * FetchXmlNode's PARENT and CHILDRENS are attributes (see their getters), so they are data
	 * values rather than model references, unlike ActionNode's PARENT and CHILDREN.
	 */
	int FETCH_XML_NODE = 23;
	int FETCH_XML_NODE__ID = 0;
	int FETCH_XML_NODE__VALUE = 1;
	int FETCH_XML_NODE__PARENT = 2;
	int FETCH_XML_NODE__CHILDRENS = 3;
	int FETCH_XML_NODE_FEATURE_COUNT = 4;

	/**
	 * FETCH_XML_FILTER_MAP (24) and MAPOF_LINKED_ENTITY_FILTER_MAPS (26) both have reference
	 * values; the one non-key-value class, LISTOF_FETCH_XML_FILTER_MAPS, sits between them at 25.
	 */
	int FETCH_XML_FILTER_MAP = 24;
	int FETCH_XML_FILTER_MAP__KEY = 0;
	int FETCH_XML_FILTER_MAP__VALUE = 1;
	int FETCH_XML_FILTER_MAP_FEATURE_COUNT = 2;

	/**
	 * LISTOF_FETCH_XML_FILTER_MAPS is the only class with a single feature: LIST at 0, a
	 * reference, for a count of 1.
	 */
	int LISTOF_FETCH_XML_FILTER_MAPS = 25;
	int LISTOF_FETCH_XML_FILTER_MAPS__LIST = 0;
	int LISTOF_FETCH_XML_FILTER_MAPS_FEATURE_COUNT = 1;

	int MAPOF_LINKED_ENTITY_FILTER_MAPS = 26;
	int MAPOF_LINKED_ENTITY_FILTER_MAPS__KEY = 0;
	int MAPOF_LINKED_ENTITY_FILTER_MAPS__VALUE = 1;
	int MAPOF_LINKED_ENTITY_FILTER_MAPS_FEATURE_COUNT = 2;

	int QUERY_BASE_ENTITY_FILTER_MAP_NEW = 27;
	int QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY = 0;
	int QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE = 1;
	int QUERY_BASE_ENTITY_FILTER_MAP_NEW_FEATURE_COUNT = 2;

	/**
	 * FunctionEntity adds 14 features at 5 to 18, for a count of 5 + 14 = 19. Its
	 * CRM_BASE_ENTITY_IO_PARAMS_MAP is 17, while ActionEntity's feature of that name is 10.
	 */
	int FUNCTION_ENTITY = 28;
	int FUNCTION_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int FUNCTION_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int FUNCTION_ENTITY__ENTITYMETADATAMAP = 2;
	int FUNCTION_ENTITY__REFRESH_SCHEMA = 3;
	int FUNCTION_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int FUNCTION_ENTITY__FUNCTIONS_NAME = 5;
	int FUNCTION_ENTITY__FUNCTION_OBJECT = 6;
	int FUNCTION_ENTITY__FILE_PATH = 7;
	int FUNCTION_ENTITY__NO_OF_PARAMETERS = 8;
	int FUNCTION_ENTITY__FUNCTION_INPUT_PARAMETERS_MAP = 9;
	int FUNCTION_ENTITY__IS_BOUND = 10;
	int FUNCTION_ENTITY__RESPONSE_FUNCTION_MAP = 11;
	int FUNCTION_ENTITY__SELECTED_BOUNDED_ENTITY = 12;
	int FUNCTION_ENTITY__QUERY_FUNCTION = 13;
	int FUNCTION_ENTITY__BOUNDED_ENTITIES = 14;
	int FUNCTION_ENTITY__BOUNDED_FUNCTION_ENTITIES_MAP = 15;
	int FUNCTION_ENTITY__REQUEST_FUNCTION_MAP = 16;
	int FUNCTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP = 17;
	int FUNCTION_ENTITY__IS_CRMBASE_ENTITY_FUNCTION = 18;
	int FUNCTION_ENTITY_FEATURE_COUNT = 19;

	int FUNCTION_INPUT_PARAMETERS_MAP = 29;
	int FUNCTION_INPUT_PARAMETERS_MAP__KEY = 0;
	int FUNCTION_INPUT_PARAMETERS_MAP__VALUE = 1;
	int FUNCTION_INPUT_PARAMETERS_MAP_FEATURE_COUNT = 2;

	/**
	 * FunctionResponseNode is a class of its own with IDs 0 to 6 and a count of 7. As in
	 * FetchXmlNode, its CHILDRENS and PARENT are attributes, not references.
	 */
	int FUNCTION_RESPONSE_NODE = 30;
	int FUNCTION_RESPONSE_NODE__ID = 0;
	int FUNCTION_RESPONSE_NODE__PARAMETER_NAME = 1;
	int FUNCTION_RESPONSE_NODE__PARAMETER_TYPE = 2;
	int FUNCTION_RESPONSE_NODE__CHILDRENS = 3;
	int FUNCTION_RESPONSE_NODE__PARENT = 4;
	int FUNCTION_RESPONSE_NODE__IS_COLLECTION_PARAMATER = 5;
	int FUNCTION_RESPONSE_NODE__IS_OPTIONAL_PARAMETER = 6;
	int FUNCTION_RESPONSE_NODE_FEATURE_COUNT = 7;

	int FUNCTION_RESPONSE_MAP = 31;
	int FUNCTION_RESPONSE_MAP__KEY = 0;
	int FUNCTION_RESPONSE_MAP__VALUE = 1;
	int FUNCTION_RESPONSE_MAP_FEATURE_COUNT = 2;

	/**
	 * ActionEntity adds six features at 5 to 10, for a count of 11. Its three maps at 8 to 10 are
	 * references, matching the EMaps in its interface.
	 */
	int ACTION_ENTITY = 32;
	int ACTION_ENTITY__DYNAMICSCRM_REST_CONNECTION = 0;
	int ACTION_ENTITY__DYNAMICSCRM_REST_ENTITY_OPTION = 1;
	int ACTION_ENTITY__ENTITYMETADATAMAP = 2;
	int ACTION_ENTITY__REFRESH_SCHEMA = 3;
	int ACTION_ENTITY__DYNAMICSCRM_REST_ENTITY_SET_NAME = 4;
	int ACTION_ENTITY__NAME = 5;
	int ACTION_ENTITY__IS_BOUND = 6;
	int ACTION_ENTITY__INPUT_PARAMETERS_COUNT = 7;
	int ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP = 8;
	int ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP = 9;
	int ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP = 10;
	int ACTION_ENTITY_FEATURE_COUNT = 11;

	int ACTION_PROPERTY_MAP = 33;
	int ACTION_PROPERTY_MAP__KEY = 0;
	int ACTION_PROPERTY_MAP__VALUE = 1;
	int ACTION_PROPERTY_MAP_FEATURE_COUNT = 2;

	/**
	 * ActionNode's PARENT (4) and CHILDREN (5) are references, so nodes link to one another as
	 * objects; CHILDREN is the EList its interface returns.
	 */
	int ACTION_NODE = 34;
	int ACTION_NODE__NAME = 0;
	int ACTION_NODE__TYPE = 1;
	int ACTION_NODE__COLLECTION = 2;
	int ACTION_NODE__NULLABLE = 3;
	int ACTION_NODE__PARENT = 4;
	int ACTION_NODE__CHILDREN = 5;
	int ACTION_NODE_FEATURE_COUNT = 6;

	/**
	 * CrmBaseEntityNode has three features and a count of 3. ENTITYTYPES at 2 is an attribute
	 * holding many values, the EList<String> its interface returns.
	 */
	int CRM_BASE_ENTITY_NODE = 35;
	int CRM_BASE_ENTITY_NODE__PARAMIOTYPE = 0;
	int CRM_BASE_ENTITY_NODE__COLLECTION = 1;
	int CRM_BASE_ENTITY_NODE__ENTITYTYPES = 2;
	int CRM_BASE_ENTITY_NODE_FEATURE_COUNT = 3;

	int CRM_BASE_ENTITY_PARAMS_MAP = 36;
	int CRM_BASE_ENTITY_PARAMS_MAP__KEY = 0;
	int CRM_BASE_ENTITY_PARAMS_MAP__VALUE = 1;
	int CRM_BASE_ENTITY_PARAMS_MAP_FEATURE_COUNT = 2;

	/**
	 * MULTI_ENTITY_ATTRS_MAP is classifier 37, the last, so a new class would take ID 38.
	 */
	int MULTI_ENTITY_ATTRS_MAP = 37;
	int MULTI_ENTITY_ATTRS_MAP__KEY = 0;
	int MULTI_ENTITY_ATTRS_MAP__VALUE = 1;
	int MULTI_ENTITY_ATTRS_MAP_FEATURE_COUNT = 2;

	/**
	 * Each class has one getter for its EClass and one for each of its own features. Inherited
	 * features have none here, so CreateEntity's connection is reached through
	 * getAbstractDynamicsCRMRestObject_DynamicscrmRestConnection. The return type tells a
	 * data-valued feature (EAttribute) from one that holds model objects (EReference).
	 */
	EClass getAbstractDynamicsCRMRestObject();

	EAttribute getAbstractDynamicsCRMRestObject_DynamicscrmRestConnection();

	EAttribute getAbstractDynamicsCRMRestObject_DynamicscrmRestEntityOption();

	EReference getAbstractDynamicsCRMRestObject_Entitymetadatamap();

	EAttribute getAbstractDynamicsCRMRestObject_RefreshSchema();

	EAttribute getAbstractDynamicsCRMRestObject_DynamicscrmRestEntitySetName();

	/**
	 * No feature getters follow for CreateEntity, as it has no features of its own; the same holds
	 * for RetrieveEntity below.
	 */
	EClass getCreateEntity();

	EClass getDeleteEntity();

	/**
	 * The Delete Entity general tab uses this, through Literals, to bind its Property Name text
	 * box; the next getter backs its Use Property checkbox.
	 */
	EAttribute getDeleteEntity_DynamicscrmRestPropertyName();

	EAttribute getDeleteEntity_UseProperty();

	/**
	 * Nineteen getters follow, one per CRMEntityAttributesMetadata feature, in ID order 0 to 18.
	 * All return EAttribute, so every feature of that class is a data value.
	 */
	EClass getCRMEntityAttributesMetadata();

	EAttribute getCRMEntityAttributesMetadata_EntityLogicalName();

	EAttribute getCRMEntityAttributesMetadata_LogicName();

	EAttribute getCRMEntityAttributesMetadata_DisplayName();

	EAttribute getCRMEntityAttributesMetadata_SchemaName();

	EAttribute getCRMEntityAttributesMetadata_XsdType();

	EAttribute getCRMEntityAttributesMetadata_CRMType();

	EAttribute getCRMEntityAttributesMetadata_PrimaryId();

	EAttribute getCRMEntityAttributesMetadata_Changeable();

	EAttribute getCRMEntityAttributesMetadata_ValidForCreate();

	EAttribute getCRMEntityAttributesMetadata_ValidForRead();

	EAttribute getCRMEntityAttributesMetadata_ValidForUpdate();

	EAttribute getCRMEntityAttributesMetadata_Requried();

	EAttribute getCRMEntityAttributesMetadata_AsInput();

	EAttribute getCRMEntityAttributesMetadata_AttributeOf();

	EAttribute getCRMEntityAttributesMetadata_AsOutput();

	EAttribute getCRMEntityAttributesMetadata_MultipleTargets();

	EAttribute getCRMEntityAttributesMetadata_Target();

	EAttribute getCRMEntityAttributesMetadata_Format();

	EAttribute getCRMEntityAttributesMetadata_IsCustomAttribute();

	/**
	 * Key-value class getters come in threes: the EClass, the key as an EAttribute, and the value
	 * as an EAttribute or EReference. Across all 19 such classes, only the value's kind varies.
	 */
	EClass getStringToObjectMapEntry();

	EAttribute getStringToObjectMapEntry_Key();

	EReference getStringToObjectMapEntry_Value();

	EClass getUpdateEntity();

	EAttribute getUpdateEntity_UpsertRestriction();

	EClass getAssociateEntities();

	EAttribute getAssociateEntities_AssociatedEntity();

	EReference getAssociateEntities_AssociateEntitiesMetadataMap();

	EAttribute getAssociateEntities_NavigationPropertyName();

	EAttribute getAssociateEntities_Disassociate();

	/**
	 * An EAttribute, although the feature holds a list of strings: it is a many-valued attribute,
	 * not a reference.
	 */
	EAttribute getAssociateEntities_SchemaNameList();

	EClass getAssociateEntitiesMetadata();

	EAttribute getAssociateEntitiesMetadata_BaseEntity();

	EAttribute getAssociateEntitiesMetadata_AssociatedEntity();

	EAttribute getAssociateEntitiesMetadata_SchemaName();

	EAttribute getAssociateEntitiesMetadata_RelationshipType();

	EAttribute getAssociateEntitiesMetadata_AttributeName();

	EAttribute getAssociateEntitiesMetadata_AttributeType();

	EClass getAssociateEntitiesMapEntry();

	EAttribute getAssociateEntitiesMapEntry_Key();

	EReference getAssociateEntitiesMapEntry_Value();

	EClass getRetrieveEntity();

	/**
	 * The QueryEntity getters do not follow its feature IDs.
	 * getQueryEntity_FetchXmlBaseAttributesListMetadata (27) comes before
	 * getQueryEntity_FetchXmlBaseEntitySetName (26), and Dynamicfetchxml (39) and
	 * MultiEntityMetadata (40) come before ListOfFetchXmlFilter (33). When matching a getter to an
	 * ID, go by the ID constants, not by declaration order.
	 */
	EClass getQueryEntity();

	EAttribute getQueryEntity_RestrictionOption();

	EAttribute getQueryEntity_Top();

	EAttribute getQueryEntity_PageSize();

	EAttribute getQueryEntity_FilterOption();

	EAttribute getQueryEntity_OrderByOption();

	EAttribute getQueryEntity_Mode();

	EAttribute getQueryEntity_AssociatedEntity();

	/**
	 * QueryEntity's own associate-metadata map, a reference, separate from
	 * getAssociateEntities_AssociateEntitiesMetadataMap even though the names match.
	 */
	EReference getQueryEntity_AssociateEntitiesMetadataMap();

	EAttribute getQueryEntity_NavigationPropertyName();

	EAttribute getQueryEntity_UseRef();

	EAttribute getQueryEntity_SelectOption();

	EAttribute getQueryEntity_SchemaNameList();

	EAttribute getQueryEntity_ExpandOption();

	/**
	 * Four references in a row, IDs 18 to 21, each a feature holding model objects rather than
	 * data values.
	 */
	EReference getQueryEntity_AssociatedEntitymetadatamap();

	EReference getQueryEntity_ListofSchemaNamesforEntities();

	EReference getQueryEntity_ListofattributesforSchemanames();

	EReference getQueryEntity_ListofUseRefForSchema();

	EAttribute getQueryEntity_ExpandQueryString();

	EAttribute getQueryEntity_Fetchxmlinput();

	EReference getQueryEntity_FetchXmlInputLinkEntittyAttributes();

	EReference getQueryEntity_FetchXmlLinkAttributesListMetadata();

	/**
	 * Declared before getQueryEntity_FetchXmlBaseEntitySetName, although its ID, 27, is one higher
	 * than that attribute's 26.
	 */
	EReference getQueryEntity_FetchXmlBaseAttributesListMetadata();

	EAttribute getQueryEntity_FetchXmlBaseEntitySetName();

	EReference getQueryEntity_FetchXmlInputBaseEntittyAttributes();

	EReference getQueryEntity_FetchXmlLnkEntittyAttrWithNoAlias();

	EAttribute getQueryEntity_FetchXmlIsAggregate();

	EReference getQueryEntity_FetchXmlBaseEntityFilterMap();

	EReference getQueryEntity_FetchXmlLinkEntityFilterMap();

	/**
	 * The _NEW filter maps, IDs 37 and 38, are references separate from the filter maps at 31 and
	 * 32 above.
	 */
	EReference getQueryEntity_FetchXmlBaseEntityFilterMapNew();

	EReference getQueryEntity_FetchXmlLinkEntityFilterMapNew();

	/**
	 * Declared before the filter list and linked-filter map getters (33, 34), although their own
	 * IDs are 39 and 40.
	 */
	EAttribute getQueryEntity_Dynamicfetchxml();

	EReference getQueryEntity_MultiEntityMetadata();

	EReference getQueryEntity_ListOfFetchXmlFilter();

	EReference getQueryEntity_MapofFetchXmlLinkedEntityFilters();

	/**
	 * The two node counts, 35 and 36, close the QueryEntity getters; both are attributes.
	 */
	EAttribute getQueryEntity_DesignNodeCount();

	EAttribute getQueryEntity_DesignLinkNodeCount();

	EClass getUseRefforSchemaNameQuery();

	EAttribute getUseRefforSchemaNameQuery_Key();

	EAttribute getUseRefforSchemaNameQuery_Value();

	EClass getAttributesforSchemaNamesQuery();

	EAttribute getAttributesforSchemaNamesQuery_Key();

	EReference getAttributesforSchemaNamesQuery_Value();

	EClass getSchemaNameforEntitiesQuery();

	EAttribute getSchemaNameforEntitiesQuery_Key();

	EAttribute getSchemaNameforEntitiesQuery_Value();

	/**
	 * Eight EntityEventSource getters, all EAttribute, in ID order from 5 to 12; the HTTP user
	 * name and password are data values, like the event flags.
	 */
	EClass getEntityEventSource();

	EAttribute getEntityEventSource_Creation();

	EAttribute getEntityEventSource_Updating();

	EAttribute getEntityEventSource_Deletion();

	EAttribute getEntityEventSource_HttpSharedResource();

	EAttribute getEntityEventSource_HttpRelativePath();

	EAttribute getEntityEventSource_HttpBasicUserName();

	EAttribute getEntityEventSource_HttpBasicPassword();

	EAttribute getEntityEventSource_ContextFlag();

	EClass getFetchXmlEntityAttributes();

	EAttribute getFetchXmlEntityAttributes_Key();

	EAttribute getFetchXmlEntityAttributes_Value();

	/**
	 * BatRequest's getters follow its IDs 0 to 4; only the input-attribute map is a reference.
	 */
	EClass getBatRequest();

	EAttribute getBatRequest_EntityName();

	EReference getBatRequest_ListofInputattrforEntity();

	EAttribute getBatRequest_Httpmethod();

	EAttribute getBatRequest_OperationNo();

	EAttribute getBatRequest_UpsertRestrictions();

	/**
	 * BatchRequest's two map getters both return EReference, for features 5 and 6.
	 */
	EClass getBatchRequest();

	EReference getBatchRequest_ListofEntityOperationCount();

	EReference getBatchRequest_ListofBatches();

	EClass getInputAttrforEntityBatch();

	EAttribute getInputAttrforEntityBatch_Key();

	EReference getInputAttrforEntityBatch_Value();

	EClass getOutputAttrforEntityBatch();

	EAttribute getOutputAttrforEntityBatch_Key();

	EAttribute getOutputAttrforEntityBatch_Value();

	EClass getEntityOperationCount();

	EAttribute getEntityOperationCount_Key();

	EAttribute getEntityOperationCount_Value();

	EClass getListofBatches();

	EAttribute getListofBatches_Key();

	EReference getListofBatches_Value();

	EClass getQueryBaseEntityFilterMap();

	EAttribute getQueryBaseEntityFilterMap_Key();

	EAttribute getQueryBaseEntityFilterMap_Value();

	/**
	 * All four FetchXmlNode features are attributes, PARENT and CHILDRENS included.
	 */
	EClass getFetchXmlNode();

	EAttribute getFetchXmlNode_Id();

	EAttribute getFetchXmlNode_Value();

	EAttribute getFetchXmlNode_Parent();

	EAttribute getFetchXmlNode_Childrens();

	EClass getFetchXmlFilterMap();

	EAttribute getFetchXmlFilterMap_Key();

	EReference getFetchXmlFilterMap_Value();

	EClass getListofFetchXmlFilterMaps();

	EReference getListofFetchXmlFilterMaps_List();

	EClass getMapofLinkedEntityFilterMaps();

	EAttribute getMapofLinkedEntityFilterMaps_Key();

	EReference getMapofLinkedEntityFilterMaps_Value();

	EClass getQueryBaseEntityFilterMapNew();

	EAttribute getQueryBaseEntityFilterMapNew_Key();

	EReference getQueryBaseEntityFilterMapNew_Value();

	/**
	 * FunctionEntity's 14 getters follow IDs 5 to 18: five references (9, 11, 15, 16, 17) and nine
	 * attributes.
	 */
	EClass getFunctionEntity();

	EAttribute getFunctionEntity_FunctionsName();

	EAttribute getFunctionEntity_FunctionObject();

	EAttribute getFunctionEntity_FilePath();

	EAttribute getFunctionEntity_NoOfParameters();

	EReference getFunctionEntity_FunctionInputParametersMap();

	EAttribute getFunctionEntity_IsBound();

	EReference getFunctionEntity_ResponseFunctionMap();

	EAttribute getFunctionEntity_SelectedBoundedEntity();

	EAttribute getFunctionEntity_QueryFunction();

	EAttribute getFunctionEntity_BoundedEntities();

	EReference getFunctionEntity_BoundedFunctionEntitiesMap();

	EReference getFunctionEntity_RequestFunctionMap();

	EReference getFunctionEntity_CrmBaseEntityIOParamsMap();

	EAttribute getFunctionEntity_IsCrmbaseEntityFunction();

	EClass getFunctionInputParametersMap();

	EAttribute getFunctionInputParametersMap_Key();

	EAttribute getFunctionInputParametersMap_Value();

	/**
	 * FunctionResponseNode's seven getters all return EAttribute, CHILDRENS and PARENT included.
	 */
	EClass getFunctionResponseNode();

	EAttribute getFunctionResponseNode_Id();

	EAttribute getFunctionResponseNode_ParameterName();

	EAttribute getFunctionResponseNode_ParameterType();

	EAttribute getFunctionResponseNode_Childrens();

	EAttribute getFunctionResponseNode_Parent();

	EAttribute getFunctionResponseNode_IsCollectionParamater();

	EAttribute getFunctionResponseNode_IsOptionalParameter();

	EClass getFunctionResponseMap();

	EAttribute getFunctionResponseMap_Key();

	EReference getFunctionResponseMap_Value();

	/**
	 * ActionEntity has three attributes (5 to 7), then three references (8 to 10), in ID order.
	 */
	EClass getActionEntity();

	EAttribute getActionEntity_Name();

	EAttribute getActionEntity_IsBound();

	EAttribute getActionEntity_InputParametersCount();

	EReference getActionEntity_ActionInputRequestMap();

	EReference getActionEntity_ActionOutputResponseMap();

	EReference getActionEntity_CrmBaseEntityIOParamsMap();

	EClass getActionPropertyMap();

	EAttribute getActionPropertyMap_Key();

	EReference getActionPropertyMap_Value();

	/**
	 * ActionNode has four attributes, then PARENT and CHILDREN as EReference.
	 */
	EClass getActionNode();

	EAttribute getActionNode_Name();

	EAttribute getActionNode_Type();

	EAttribute getActionNode_Collection();

	EAttribute getActionNode_Nullable();

	EReference getActionNode_Parent();

	EReference getActionNode_Children();

	/**
	 * CrmBaseEntityNode has three attributes, with Entitytypes holding many values.
	 */
	EClass getCrmBaseEntityNode();

	EAttribute getCrmBaseEntityNode_Paramiotype();

	EAttribute getCrmBaseEntityNode_Collection();

	EAttribute getCrmBaseEntityNode_Entitytypes();

	EClass getCrmBaseEntityParamsMap();

	EAttribute getCrmBaseEntityParamsMap_Key();

	EReference getCrmBaseEntityParamsMap_Value();

	/**
	 * The last class's getters; a class added to the model needs its own group of getters here and
	 * in Literals.
	 */
	EClass getMultiEntityAttrsMap();

	EAttribute getMultiEntityAttrsMap_Key();

	EReference getMultiEntityAttrsMap_Value();

	/**
	 * Returns the factory that creates this package's instantiable classes; it pairs with
	 * DynamicscrmrestFactory.getDynamicscrmrestPackage.
	 */
	DynamicscrmrestFactory getDynamicscrmrestFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		/**
		 * Each constant calls its getter on eINSTANCE once, when Literals is first used, and keeps
		 * the meta object it gets. The names match the ID constants above, but these hold EClass,
		 * EAttribute and EReference objects, not int IDs. Like the getters, Literals covers only
		 * each class's own features. There is no CREATE_ENTITY__DYNAMICSCRM_REST_CONNECTION, so
		 * code binding an inherited feature uses the ABSTRACT_DYNAMICS_CRM_REST_OBJECT constant.
		 */
		EClass ABSTRACT_DYNAMICS_CRM_REST_OBJECT = eINSTANCE.getAbstractDynamicsCRMRestObject();
		EAttribute ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION = eINSTANCE.getAbstractDynamicsCRMRestObject_DynamicscrmRestConnection();
		EAttribute ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION = eINSTANCE.getAbstractDynamicsCRMRestObject_DynamicscrmRestEntityOption();
		EReference ABSTRACT_DYNAMICS_CRM_REST_OBJECT__ENTITYMETADATAMAP = eINSTANCE.getAbstractDynamicsCRMRestObject_Entitymetadatamap();
		EAttribute ABSTRACT_DYNAMICS_CRM_REST_OBJECT__REFRESH_SCHEMA = eINSTANCE.getAbstractDynamicsCRMRestObject_RefreshSchema();
		EAttribute ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_SET_NAME = eINSTANCE.getAbstractDynamicsCRMRestObject_DynamicscrmRestEntitySetName();
		EClass CREATE_ENTITY = eINSTANCE.getCreateEntity();
		/**
		 * Delete Entity's literals; its general tab passes DELETE_ENTITY__USE_PROPERTY and
		 * DELETE_ENTITY__DYNAMICSCRM_REST_PROPERTY_NAME to the binding manager.
		 */
		EClass DELETE_ENTITY = eINSTANCE.getDeleteEntity();
		EAttribute DELETE_ENTITY__DYNAMICSCRM_REST_PROPERTY_NAME = eINSTANCE.getDeleteEntity_DynamicscrmRestPropertyName();
		EAttribute DELETE_ENTITY__USE_PROPERTY = eINSTANCE.getDeleteEntity_UseProperty();
		/**
		 * CRM_ENTITY_ATTRIBUTES_METADATA and its nineteen attribute literals; none is a reference,
		 * so the class holds only data values.
		 */
		EClass CRM_ENTITY_ATTRIBUTES_METADATA = eINSTANCE.getCRMEntityAttributesMetadata();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__ENTITY_LOGICAL_NAME = eINSTANCE.getCRMEntityAttributesMetadata_EntityLogicalName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__LOGIC_NAME = eINSTANCE.getCRMEntityAttributesMetadata_LogicName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__DISPLAY_NAME = eINSTANCE.getCRMEntityAttributesMetadata_DisplayName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__SCHEMA_NAME = eINSTANCE.getCRMEntityAttributesMetadata_SchemaName();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__XSD_TYPE = eINSTANCE.getCRMEntityAttributesMetadata_XsdType();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__CRM_TYPE = eINSTANCE.getCRMEntityAttributesMetadata_CRMType();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__PRIMARY_ID = eINSTANCE.getCRMEntityAttributesMetadata_PrimaryId();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__CHANGEABLE = eINSTANCE.getCRMEntityAttributesMetadata_Changeable();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_CREATE = eINSTANCE.getCRMEntityAttributesMetadata_ValidForCreate();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_READ = eINSTANCE.getCRMEntityAttributesMetadata_ValidForRead();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__VALID_FOR_UPDATE = eINSTANCE.getCRMEntityAttributesMetadata_ValidForUpdate();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__REQURIED = eINSTANCE.getCRMEntityAttributesMetadata_Requried();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__AS_INPUT = eINSTANCE.getCRMEntityAttributesMetadata_AsInput();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__ATTRIBUTE_OF = eINSTANCE.getCRMEntityAttributesMetadata_AttributeOf();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__AS_OUTPUT = eINSTANCE.getCRMEntityAttributesMetadata_AsOutput();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__MULTIPLE_TARGETS = eINSTANCE.getCRMEntityAttributesMetadata_MultipleTargets();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__TARGET = eINSTANCE.getCRMEntityAttributesMetadata_Target();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__FORMAT = eINSTANCE.getCRMEntityAttributesMetadata_Format();
		EAttribute CRM_ENTITY_ATTRIBUTES_METADATA__IS_CUSTOM_ATTRIBUTE = eINSTANCE.getCRMEntityAttributesMetadata_IsCustomAttribute();
		EClass STRING_TO_OBJECT_MAP_ENTRY = eINSTANCE.getStringToObjectMapEntry();
		EAttribute STRING_TO_OBJECT_MAP_ENTRY__KEY = eINSTANCE.getStringToObjectMapEntry_Key();
		EReference STRING_TO_OBJECT_MAP_ENTRY__VALUE = eINSTANCE.getStringToObjectMapEntry_Value();
		/**
		 * UPDATE_ENTITY has a single literal for a feature of its own, the upsert restriction.
		 */
		EClass UPDATE_ENTITY = eINSTANCE.getUpdateEntity();
		EAttribute UPDATE_ENTITY__UPSERT_RESTRICTION = eINSTANCE.getUpdateEntity_UpsertRestriction();
		/**
		 * The ASSOCIATE_ENTITIES literals: four attributes and one reference, the metadata map.
		 */
		EClass ASSOCIATE_ENTITIES = eINSTANCE.getAssociateEntities();
		EAttribute ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY = eINSTANCE.getAssociateEntities_AssociatedEntity();
		EReference ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP = eINSTANCE.getAssociateEntities_AssociateEntitiesMetadataMap();
		EAttribute ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME = eINSTANCE.getAssociateEntities_NavigationPropertyName();
		EAttribute ASSOCIATE_ENTITIES__DISASSOCIATE = eINSTANCE.getAssociateEntities_Disassociate();
		EAttribute ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST = eINSTANCE.getAssociateEntities_SchemaNameList();
		/**
		 * Six attribute literals for AssociateEntitiesMetadata, one per string getter of its
		 * interface.
		 */
		EClass ASSOCIATE_ENTITIES_METADATA = eINSTANCE.getAssociateEntitiesMetadata();
		EAttribute ASSOCIATE_ENTITIES_METADATA__BASE_ENTITY = eINSTANCE.getAssociateEntitiesMetadata_BaseEntity();
		EAttribute ASSOCIATE_ENTITIES_METADATA__ASSOCIATED_ENTITY = eINSTANCE.getAssociateEntitiesMetadata_AssociatedEntity();
		EAttribute ASSOCIATE_ENTITIES_METADATA__SCHEMA_NAME = eINSTANCE.getAssociateEntitiesMetadata_SchemaName();
		EAttribute ASSOCIATE_ENTITIES_METADATA__RELATIONSHIP_TYPE = eINSTANCE.getAssociateEntitiesMetadata_RelationshipType();
		EAttribute ASSOCIATE_ENTITIES_METADATA__ATTRIBUTE_NAME = eINSTANCE.getAssociateEntitiesMetadata_AttributeName();
		EAttribute ASSOCIATE_ENTITIES_METADATA__ATTRIBUTE_TYPE = eINSTANCE.getAssociateEntitiesMetadata_AttributeType();
		EClass ASSOCIATE_ENTITIES_MAP_ENTRY = eINSTANCE.getAssociateEntitiesMapEntry();
		EAttribute ASSOCIATE_ENTITIES_MAP_ENTRY__KEY = eINSTANCE.getAssociateEntitiesMapEntry_Key();
		EReference ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE = eINSTANCE.getAssociateEntitiesMapEntry_Value();
		EClass RETRIEVE_ENTITY = eINSTANCE.getRetrieveEntity();
		/**
		 * QueryEntity's literals follow the getters' order, not the IDs. So
		 * FETCH_XML_BASE_ATTRIBUTES_LIST_METADATA (27) precedes FETCH_XML_BASE_ENTITY_SET_NAME
		 * (26), and DYNAMICFETCHXML and MULTI_ENTITY_METADATA precede LIST_OF_FETCH_XML_FILTER.
		 * Declaration order has no effect on which meta object a constant holds.
		 */
		EClass QUERY_ENTITY = eINSTANCE.getQueryEntity();
		EAttribute QUERY_ENTITY__RESTRICTION_OPTION = eINSTANCE.getQueryEntity_RestrictionOption();
		EAttribute QUERY_ENTITY__TOP = eINSTANCE.getQueryEntity_Top();
		EAttribute QUERY_ENTITY__PAGE_SIZE = eINSTANCE.getQueryEntity_PageSize();
		EAttribute QUERY_ENTITY__FILTER_OPTION = eINSTANCE.getQueryEntity_FilterOption();
		EAttribute QUERY_ENTITY__ORDER_BY_OPTION = eINSTANCE.getQueryEntity_OrderByOption();
		EAttribute QUERY_ENTITY__MODE = eINSTANCE.getQueryEntity_Mode();
		EAttribute QUERY_ENTITY__ASSOCIATED_ENTITY = eINSTANCE.getQueryEntity_AssociatedEntity();
		EReference QUERY_ENTITY__ASSOCIATE_ENTITIES_METADATA_MAP = eINSTANCE.getQueryEntity_AssociateEntitiesMetadataMap();
		EAttribute QUERY_ENTITY__NAVIGATION_PROPERTY_NAME = eINSTANCE.getQueryEntity_NavigationPropertyName();
		EAttribute QUERY_ENTITY__USE_REF = eINSTANCE.getQueryEntity_UseRef();
		EAttribute QUERY_ENTITY__SELECT_OPTION = eINSTANCE.getQueryEntity_SelectOption();
		EAttribute QUERY_ENTITY__SCHEMA_NAME_LIST = eINSTANCE.getQueryEntity_SchemaNameList();
		EAttribute QUERY_ENTITY__EXPAND_OPTION = eINSTANCE.getQueryEntity_ExpandOption();
		EReference QUERY_ENTITY__ASSOCIATED_ENTITYMETADATAMAP = eINSTANCE.getQueryEntity_AssociatedEntitymetadatamap();
		EReference QUERY_ENTITY__LISTOF_SCHEMA_NAMESFOR_ENTITIES = eINSTANCE.getQueryEntity_ListofSchemaNamesforEntities();
		EReference QUERY_ENTITY__LISTOFATTRIBUTESFOR_SCHEMANAMES = eINSTANCE.getQueryEntity_ListofattributesforSchemanames();
		EReference QUERY_ENTITY__LISTOF_USE_REF_FOR_SCHEMA = eINSTANCE.getQueryEntity_ListofUseRefForSchema();
		EAttribute QUERY_ENTITY__EXPAND_QUERY_STRING = eINSTANCE.getQueryEntity_ExpandQueryString();
		EAttribute QUERY_ENTITY__FETCHXMLINPUT = eINSTANCE.getQueryEntity_Fetchxmlinput();
		EReference QUERY_ENTITY__FETCH_XML_INPUT_LINK_ENTITTY_ATTRIBUTES = eINSTANCE.getQueryEntity_FetchXmlInputLinkEntittyAttributes();
		EReference QUERY_ENTITY__FETCH_XML_LINK_ATTRIBUTES_LIST_METADATA = eINSTANCE.getQueryEntity_FetchXmlLinkAttributesListMetadata();
		EReference QUERY_ENTITY__FETCH_XML_BASE_ATTRIBUTES_LIST_METADATA = eINSTANCE.getQueryEntity_FetchXmlBaseAttributesListMetadata();
		EAttribute QUERY_ENTITY__FETCH_XML_BASE_ENTITY_SET_NAME = eINSTANCE.getQueryEntity_FetchXmlBaseEntitySetName();
		EReference QUERY_ENTITY__FETCH_XML_INPUT_BASE_ENTITTY_ATTRIBUTES = eINSTANCE.getQueryEntity_FetchXmlInputBaseEntittyAttributes();
		EReference QUERY_ENTITY__FETCH_XML_LNK_ENTITTY_ATTR_WITH_NO_ALIAS = eINSTANCE.getQueryEntity_FetchXmlLnkEntittyAttrWithNoAlias();
		EAttribute QUERY_ENTITY__FETCH_XML_IS_AGGREGATE = eINSTANCE.getQueryEntity_FetchXmlIsAggregate();
		EReference QUERY_ENTITY__FETCH_XML_BASE_ENTITY_FILTER_MAP = eINSTANCE.getQueryEntity_FetchXmlBaseEntityFilterMap();
		EReference QUERY_ENTITY__FETCH_XML_LINK_ENTITY_FILTER_MAP = eINSTANCE.getQueryEntity_FetchXmlLinkEntityFilterMap();
		EReference QUERY_ENTITY__FETCH_XML_BASE_ENTITY_FILTER_MAP_NEW = eINSTANCE.getQueryEntity_FetchXmlBaseEntityFilterMapNew();
		EReference QUERY_ENTITY__FETCH_XML_LINK_ENTITY_FILTER_MAP_NEW = eINSTANCE.getQueryEntity_FetchXmlLinkEntityFilterMapNew();
		EAttribute QUERY_ENTITY__DYNAMICFETCHXML = eINSTANCE.getQueryEntity_Dynamicfetchxml();
		EReference QUERY_ENTITY__MULTI_ENTITY_METADATA = eINSTANCE.getQueryEntity_MultiEntityMetadata();
		EReference QUERY_ENTITY__LIST_OF_FETCH_XML_FILTER = eINSTANCE.getQueryEntity_ListOfFetchXmlFilter();
		EReference QUERY_ENTITY__MAPOF_FETCH_XML_LINKED_ENTITY_FILTERS = eINSTANCE.getQueryEntity_MapofFetchXmlLinkedEntityFilters();
		/**
		 * The design node count literals, 35 and 36, come last in QueryEntity's group.
		 */
		EAttribute QUERY_ENTITY__DESIGN_NODE_COUNT = eINSTANCE.getQueryEntity_DesignNodeCount();
		EAttribute QUERY_ENTITY__DESIGN_LINK_NODE_COUNT = eINSTANCE.getQueryEntity_DesignLinkNodeCount();
		EClass USE_REFFOR_SCHEMA_NAME_QUERY = eINSTANCE.getUseRefforSchemaNameQuery();
		EAttribute USE_REFFOR_SCHEMA_NAME_QUERY__KEY = eINSTANCE.getUseRefforSchemaNameQuery_Key();
		EAttribute USE_REFFOR_SCHEMA_NAME_QUERY__VALUE = eINSTANCE.getUseRefforSchemaNameQuery_Value();
		EClass ATTRIBUTESFOR_SCHEMA_NAMES_QUERY = eINSTANCE.getAttributesforSchemaNamesQuery();
		EAttribute ATTRIBUTESFOR_SCHEMA_NAMES_QUERY__KEY = eINSTANCE.getAttributesforSchemaNamesQuery_Key();
		EReference ATTRIBUTESFOR_SCHEMA_NAMES_QUERY__VALUE = eINSTANCE.getAttributesforSchemaNamesQuery_Value();
		EClass SCHEMA_NAMEFOR_ENTITIES_QUERY = eINSTANCE.getSchemaNameforEntitiesQuery();
		EAttribute SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY = eINSTANCE.getSchemaNameforEntitiesQuery_Key();
		EAttribute SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE = eINSTANCE.getSchemaNameforEntitiesQuery_Value();
		/**
		 * Eight EntityEventSource literals, all EAttribute.
		 */
		EClass ENTITY_EVENT_SOURCE = eINSTANCE.getEntityEventSource();
		EAttribute ENTITY_EVENT_SOURCE__CREATION = eINSTANCE.getEntityEventSource_Creation();
		EAttribute ENTITY_EVENT_SOURCE__UPDATING = eINSTANCE.getEntityEventSource_Updating();
		EAttribute ENTITY_EVENT_SOURCE__DELETION = eINSTANCE.getEntityEventSource_Deletion();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_SHARED_RESOURCE = eINSTANCE.getEntityEventSource_HttpSharedResource();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_RELATIVE_PATH = eINSTANCE.getEntityEventSource_HttpRelativePath();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_BASIC_USER_NAME = eINSTANCE.getEntityEventSource_HttpBasicUserName();
		EAttribute ENTITY_EVENT_SOURCE__HTTP_BASIC_PASSWORD = eINSTANCE.getEntityEventSource_HttpBasicPassword();
		EAttribute ENTITY_EVENT_SOURCE__CONTEXT_FLAG = eINSTANCE.getEntityEventSource_ContextFlag();
		EClass FETCH_XML_ENTITY_ATTRIBUTES = eINSTANCE.getFetchXmlEntityAttributes();
		EAttribute FETCH_XML_ENTITY_ATTRIBUTES__KEY = eINSTANCE.getFetchXmlEntityAttributes_Key();
		EAttribute FETCH_XML_ENTITY_ATTRIBUTES__VALUE = eINSTANCE.getFetchXmlEntityAttributes_Value();
		/**
		 * BatRequest's literals; unlike the activity classes, it has no base-class features to
		 * reach through ABSTRACT_DYNAMICS_CRM_REST_OBJECT.
		 */
		EClass BAT_REQUEST = eINSTANCE.getBatRequest();
		EAttribute BAT_REQUEST__ENTITY_NAME = eINSTANCE.getBatRequest_EntityName();
		EReference BAT_REQUEST__LISTOF_INPUTATTRFOR_ENTITY = eINSTANCE.getBatRequest_ListofInputattrforEntity();
		EAttribute BAT_REQUEST__HTTPMETHOD = eINSTANCE.getBatRequest_Httpmethod();
		EAttribute BAT_REQUEST__OPERATION_NO = eINSTANCE.getBatRequest_OperationNo();
		EAttribute BAT_REQUEST__UPSERT_RESTRICTIONS = eINSTANCE.getBatRequest_UpsertRestrictions();
		/**
		 * BatchRequest reaches its connection, entity option and other shared settings through the
		 * ABSTRACT_DYNAMICS_CRM_REST_OBJECT literals; these two map literals are its only own
		 * ones.
		 */
		EClass BATCH_REQUEST = eINSTANCE.getBatchRequest();
		EReference BATCH_REQUEST__LISTOF_ENTITY_OPERATION_COUNT = eINSTANCE.getBatchRequest_ListofEntityOperationCount();
		EReference BATCH_REQUEST__LISTOF_BATCHES = eINSTANCE.getBatchRequest_ListofBatches();
		EClass INPUT_ATTRFOR_ENTITY_BATCH = eINSTANCE.getInputAttrforEntityBatch();
		EAttribute INPUT_ATTRFOR_ENTITY_BATCH__KEY = eINSTANCE.getInputAttrforEntityBatch_Key();
		EReference INPUT_ATTRFOR_ENTITY_BATCH__VALUE = eINSTANCE.getInputAttrforEntityBatch_Value();
		EClass OUTPUT_ATTRFOR_ENTITY_BATCH = eINSTANCE.getOutputAttrforEntityBatch();
		EAttribute OUTPUT_ATTRFOR_ENTITY_BATCH__KEY = eINSTANCE.getOutputAttrforEntityBatch_Key();
		EAttribute OUTPUT_ATTRFOR_ENTITY_BATCH__VALUE = eINSTANCE.getOutputAttrforEntityBatch_Value();
		EClass ENTITY_OPERATION_COUNT = eINSTANCE.getEntityOperationCount();
		EAttribute ENTITY_OPERATION_COUNT__KEY = eINSTANCE.getEntityOperationCount_Key();
		EAttribute ENTITY_OPERATION_COUNT__VALUE = eINSTANCE.getEntityOperationCount_Value();
		EClass LISTOF_BATCHES = eINSTANCE.getListofBatches();
		EAttribute LISTOF_BATCHES__KEY = eINSTANCE.getListofBatches_Key();
		EReference LISTOF_BATCHES__VALUE = eINSTANCE.getListofBatches_Value();
		EClass QUERY_BASE_ENTITY_FILTER_MAP = eINSTANCE.getQueryBaseEntityFilterMap();
		EAttribute QUERY_BASE_ENTITY_FILTER_MAP__KEY = eINSTANCE.getQueryBaseEntityFilterMap_Key();
		EAttribute QUERY_BASE_ENTITY_FILTER_MAP__VALUE = eINSTANCE.getQueryBaseEntityFilterMap_Value();
		/**
		 * FETCH_XML_NODE__PARENT and __CHILDRENS are EAttribute literals, whereas
		 * ACTION_NODE__PARENT and __CHILDREN further down are EReference literals.
		 */
		EClass FETCH_XML_NODE = eINSTANCE.getFetchXmlNode();
		EAttribute FETCH_XML_NODE__ID = eINSTANCE.getFetchXmlNode_Id();
		EAttribute FETCH_XML_NODE__VALUE = eINSTANCE.getFetchXmlNode_Value();
		EAttribute FETCH_XML_NODE__PARENT = eINSTANCE.getFetchXmlNode_Parent();
		EAttribute FETCH_XML_NODE__CHILDRENS = eINSTANCE.getFetchXmlNode_Childrens();
		EClass FETCH_XML_FILTER_MAP = eINSTANCE.getFetchXmlFilterMap();
		EAttribute FETCH_XML_FILTER_MAP__KEY = eINSTANCE.getFetchXmlFilterMap_Key();
		EReference FETCH_XML_FILTER_MAP__VALUE = eINSTANCE.getFetchXmlFilterMap_Value();
		/**
		 * The one single-feature class: its class literal and LIST.
		 */
		EClass LISTOF_FETCH_XML_FILTER_MAPS = eINSTANCE.getListofFetchXmlFilterMaps();
		EReference LISTOF_FETCH_XML_FILTER_MAPS__LIST = eINSTANCE.getListofFetchXmlFilterMaps_List();
		EClass MAPOF_LINKED_ENTITY_FILTER_MAPS = eINSTANCE.getMapofLinkedEntityFilterMaps();
		EAttribute MAPOF_LINKED_ENTITY_FILTER_MAPS__KEY = eINSTANCE.getMapofLinkedEntityFilterMaps_Key();
		EReference MAPOF_LINKED_ENTITY_FILTER_MAPS__VALUE = eINSTANCE.getMapofLinkedEntityFilterMaps_Value();
		EClass QUERY_BASE_ENTITY_FILTER_MAP_NEW = eINSTANCE.getQueryBaseEntityFilterMapNew();
		EAttribute QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY = eINSTANCE.getQueryBaseEntityFilterMapNew_Key();
		EReference QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE = eINSTANCE.getQueryBaseEntityFilterMapNew_Value();
		/**
		 * FunctionEntity's 14 own-feature literals, in ID order.
		 */
		EClass FUNCTION_ENTITY = eINSTANCE.getFunctionEntity();
		EAttribute FUNCTION_ENTITY__FUNCTIONS_NAME = eINSTANCE.getFunctionEntity_FunctionsName();
		EAttribute FUNCTION_ENTITY__FUNCTION_OBJECT = eINSTANCE.getFunctionEntity_FunctionObject();
		EAttribute FUNCTION_ENTITY__FILE_PATH = eINSTANCE.getFunctionEntity_FilePath();
		EAttribute FUNCTION_ENTITY__NO_OF_PARAMETERS = eINSTANCE.getFunctionEntity_NoOfParameters();
		EReference FUNCTION_ENTITY__FUNCTION_INPUT_PARAMETERS_MAP = eINSTANCE.getFunctionEntity_FunctionInputParametersMap();
		EAttribute FUNCTION_ENTITY__IS_BOUND = eINSTANCE.getFunctionEntity_IsBound();
		EReference FUNCTION_ENTITY__RESPONSE_FUNCTION_MAP = eINSTANCE.getFunctionEntity_ResponseFunctionMap();
		EAttribute FUNCTION_ENTITY__SELECTED_BOUNDED_ENTITY = eINSTANCE.getFunctionEntity_SelectedBoundedEntity();
		EAttribute FUNCTION_ENTITY__QUERY_FUNCTION = eINSTANCE.getFunctionEntity_QueryFunction();
		EAttribute FUNCTION_ENTITY__BOUNDED_ENTITIES = eINSTANCE.getFunctionEntity_BoundedEntities();
		EReference FUNCTION_ENTITY__BOUNDED_FUNCTION_ENTITIES_MAP = eINSTANCE.getFunctionEntity_BoundedFunctionEntitiesMap();
		EReference FUNCTION_ENTITY__REQUEST_FUNCTION_MAP = eINSTANCE.getFunctionEntity_RequestFunctionMap();
		/**
		 * Distinct from ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP: a separate feature of a
		 * separate class, despite the shared name.
		 */
		EReference FUNCTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP = eINSTANCE.getFunctionEntity_CrmBaseEntityIOParamsMap();
		EAttribute FUNCTION_ENTITY__IS_CRMBASE_ENTITY_FUNCTION = eINSTANCE.getFunctionEntity_IsCrmbaseEntityFunction();
		EClass FUNCTION_INPUT_PARAMETERS_MAP = eINSTANCE.getFunctionInputParametersMap();
		EAttribute FUNCTION_INPUT_PARAMETERS_MAP__KEY = eINSTANCE.getFunctionInputParametersMap_Key();
		EAttribute FUNCTION_INPUT_PARAMETERS_MAP__VALUE = eINSTANCE.getFunctionInputParametersMap_Value();
		EClass FUNCTION_RESPONSE_NODE = eINSTANCE.getFunctionResponseNode();
		EAttribute FUNCTION_RESPONSE_NODE__ID = eINSTANCE.getFunctionResponseNode_Id();
		EAttribute FUNCTION_RESPONSE_NODE__PARAMETER_NAME = eINSTANCE.getFunctionResponseNode_ParameterName();
		EAttribute FUNCTION_RESPONSE_NODE__PARAMETER_TYPE = eINSTANCE.getFunctionResponseNode_ParameterType();
		EAttribute FUNCTION_RESPONSE_NODE__CHILDRENS = eINSTANCE.getFunctionResponseNode_Childrens();
		EAttribute FUNCTION_RESPONSE_NODE__PARENT = eINSTANCE.getFunctionResponseNode_Parent();
		EAttribute FUNCTION_RESPONSE_NODE__IS_COLLECTION_PARAMATER = eINSTANCE.getFunctionResponseNode_IsCollectionParamater();
		EAttribute FUNCTION_RESPONSE_NODE__IS_OPTIONAL_PARAMETER = eINSTANCE.getFunctionResponseNode_IsOptionalParameter();
		EClass FUNCTION_RESPONSE_MAP = eINSTANCE.getFunctionResponseMap();
		EAttribute FUNCTION_RESPONSE_MAP__KEY = eINSTANCE.getFunctionResponseMap_Key();
		EReference FUNCTION_RESPONSE_MAP__VALUE = eINSTANCE.getFunctionResponseMap_Value();
		/**
		 * ActionEntity's literals; CRM_BASE_ENTITY_IO_PARAMS_MAP here backs
		 * getCrmBaseEntityIOParamsMap of the ActionEntity interface.
		 */
		EClass ACTION_ENTITY = eINSTANCE.getActionEntity();
		EAttribute ACTION_ENTITY__NAME = eINSTANCE.getActionEntity_Name();
		EAttribute ACTION_ENTITY__IS_BOUND = eINSTANCE.getActionEntity_IsBound();
		EAttribute ACTION_ENTITY__INPUT_PARAMETERS_COUNT = eINSTANCE.getActionEntity_InputParametersCount();
		EReference ACTION_ENTITY__ACTION_INPUT_REQUEST_MAP = eINSTANCE.getActionEntity_ActionInputRequestMap();
		EReference ACTION_ENTITY__ACTION_OUTPUT_RESPONSE_MAP = eINSTANCE.getActionEntity_ActionOutputResponseMap();
		EReference ACTION_ENTITY__CRM_BASE_ENTITY_IO_PARAMS_MAP = eINSTANCE.getActionEntity_CrmBaseEntityIOParamsMap();
		EClass ACTION_PROPERTY_MAP = eINSTANCE.getActionPropertyMap();
		EAttribute ACTION_PROPERTY_MAP__KEY = eINSTANCE.getActionPropertyMap_Key();
		EReference ACTION_PROPERTY_MAP__VALUE = eINSTANCE.getActionPropertyMap_Value();
		EClass ACTION_NODE = eINSTANCE.getActionNode();
		EAttribute ACTION_NODE__NAME = eINSTANCE.getActionNode_Name();
		EAttribute ACTION_NODE__TYPE = eINSTANCE.getActionNode_Type();
		EAttribute ACTION_NODE__COLLECTION = eINSTANCE.getActionNode_Collection();
		EAttribute ACTION_NODE__NULLABLE = eINSTANCE.getActionNode_Nullable();
		EReference ACTION_NODE__PARENT = eINSTANCE.getActionNode_Parent();
		EReference ACTION_NODE__CHILDREN = eINSTANCE.getActionNode_Children();
		/**
		 * CRM_BASE_ENTITY_NODE__ENTITYTYPES backs the EList<String> that
		 * CrmBaseEntityNode.getEntitytypes returns.
		 */
		EClass CRM_BASE_ENTITY_NODE = eINSTANCE.getCrmBaseEntityNode();
		EAttribute CRM_BASE_ENTITY_NODE__PARAMIOTYPE = eINSTANCE.getCrmBaseEntityNode_Paramiotype();
		EAttribute CRM_BASE_ENTITY_NODE__COLLECTION = eINSTANCE.getCrmBaseEntityNode_Collection();
		EAttribute CRM_BASE_ENTITY_NODE__ENTITYTYPES = eINSTANCE.getCrmBaseEntityNode_Entitytypes();
		EClass CRM_BASE_ENTITY_PARAMS_MAP = eINSTANCE.getCrmBaseEntityParamsMap();
		EAttribute CRM_BASE_ENTITY_PARAMS_MAP__KEY = eINSTANCE.getCrmBaseEntityParamsMap_Key();
		EReference CRM_BASE_ENTITY_PARAMS_MAP__VALUE = eINSTANCE.getCrmBaseEntityParamsMap_Value();
		/**
		 * The last literals: Literals ends with the last classifier, MULTI_ENTITY_ATTRS_MAP (ID
		 * 37).
		 */
		EClass MULTI_ENTITY_ATTRS_MAP = eINSTANCE.getMultiEntityAttrsMap();
		EAttribute MULTI_ENTITY_ATTRS_MAP__KEY = eINSTANCE.getMultiEntityAttrsMap_Key();
		EReference MULTI_ENTITY_ATTRS_MAP__VALUE = eINSTANCE.getMultiEntityAttrsMap_Value();
	}
}
