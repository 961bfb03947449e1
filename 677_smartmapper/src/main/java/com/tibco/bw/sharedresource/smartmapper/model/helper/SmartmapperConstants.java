/*
 * Defines fixed names for a set of shared resource kinds and for the fields, activities, faults
 * and wizard modes that go with them, plus two static lookup tables. Each resource kind gets one
 * block of constants that share a naming pattern: a local name, a QName built from that name in
 * one common namespace with the prefix "smartmapper", a file extension, a default file name, and
 * several editor and wizard strings. The class has no methods. The only state is the two public
 * HashMaps, which their static blocks fill once when the class is initialized. Every caller then
 * reads those same two map instances.
 */
package com.tibco.bw.sharedresource.smartmapper.model.helper;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Every member is static, and no constructor is declared, so Java supplies a public no-argument
 * one. Callers read the fields through the class name, and an instance would add nothing.
 */
public class SmartmapperConstants {
	
	
	/**
	 * Relative path with no leading slash. The caller resolves it against its own resource root,
	 * so moving the image file means updating this string as well.
	 */
	public static final String IMAGE_PATH ="icons/obj48/smartmapper_48x48.png";	
	


	/**
	 * The QName on the next line reuses this value as its local part, so renaming it also changes
	 * the QName that identifies this resource kind.
	 */
	public static final String ERMODEL_SHARED_RESOURCE_NAME = "ERModel";
	/**
	 * The QName arguments are namespace URI, local part and prefix. QName.equals compares only the
	 * namespace and local part, so the "smartmapper" prefix has no effect when two QNames are
	 * matched.
	 */
	public static final QName ERMODEL_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", ERMODEL_SHARED_RESOURCE_NAME, "smartmapper");
	/**
	 * Extension and default file name are the same string. Unlike the later blocks, this one has
	 * no "Resource" suffix, so code that builds a file name from a kind's label cannot assume that
	 * suffix.
	 */
	public static final String ERMODEL_FILE_NAME_EXTENSION = "smartmapperermodel";
	public static final String ERMODEL_FILE_NAME_DEFAULT = "smartmapperermodel";
	public static final String ERMODEL_PAGE_TITLE = "ermodel";
	public static final String ERMODEL_PAGE_DESCRIPTION = "Creates a new ERModel shared resource";
	public static final String ERMODEL_LABEL = "ermodel";
	public static final String ERMODEL_PAGE_HEADER = "ERModel Editor";
	/**
	 * Dotted identifier that ends in ".main". Each later block follows the same lowercase-label
	 * plus ".main" form.
	 */
	public static final String ERMODEL_MAIN = "ermodel.main";
	/**
	 * Label strings in these blocks are hard-coded English text rather than keys into a message
	 * bundle.
	 */
	public static final String ERMODEL_CONFIGURATION_LABEL = "ermodel Configuration";

	
	
	

	/**
	 * Same ten-constant pattern as the ERModel block. The QName differs only in its local part, so
	 * each kind keeps a distinct identity inside the shared namespace.
	 */
	public static final String APPLICATIONFOLDER_SHARED_RESOURCE_NAME = "ApplicationFolder";
	public static final QName APPLICATIONFOLDER_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", APPLICATIONFOLDER_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String APPLICATIONFOLDER_FILE_NAME_EXTENSION = "applicationfolderResource";
	public static final String APPLICATIONFOLDER_FILE_NAME_DEFAULT = "applicationfolderResource";
	public static final String APPLICATIONFOLDER_PAGE_TITLE = "applicationfolder";
	public static final String APPLICATIONFOLDER_PAGE_DESCRIPTION = "Creates a new applicationfolder shared resource";
	public static final String APPLICATIONFOLDER_LABEL = "applicationfolder";
	public static final String APPLICATIONFOLDER_PAGE_HEADER = "applicationfolder Editor";
	public static final String APPLICATIONFOLDER_MAIN = "applicationfolder.main";
	public static final String APPLICATIONFOLDER_CONFIGURATION_LABEL = "applicationfolder Configuration";

	
	
	

	/**
	 * "Application" and the later "Applications" are separate local names. They yield two QNames
	 * that compare unequal, so the singular and plural kinds must not be used in place of each
	 * other.
	 */
	public static final String APPLICATION_SHARED_RESOURCE_NAME = "Application";
	public static final QName APPLICATION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", APPLICATION_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String APPLICATION_FILE_NAME_EXTENSION = "applicationResource";
	public static final String APPLICATION_FILE_NAME_DEFAULT = "applicationResource";
	public static final String APPLICATION_PAGE_TITLE = "application";
	public static final String APPLICATION_PAGE_DESCRIPTION = "Creates a new application shared resource";
	public static final String APPLICATION_LABEL = "application";
	public static final String APPLICATION_PAGE_HEADER = "application Editor";
	public static final String APPLICATION_MAIN = "application.main";
	public static final String APPLICATION_CONFIGURATION_LABEL = "application Configuration";

	
	
	

	public static final String ENTITY_SHARED_RESOURCE_NAME = "Entity";
	public static final QName ENTITY_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", ENTITY_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String ENTITY_FILE_NAME_EXTENSION = "entityResource";
	public static final String ENTITY_FILE_NAME_DEFAULT = "entityResource";
	public static final String ENTITY_PAGE_TITLE = "entity";
	public static final String ENTITY_PAGE_DESCRIPTION = "Creates a new entity shared resource";
	public static final String ENTITY_LABEL = "entity";
	public static final String ENTITY_PAGE_HEADER = "entity Editor";
	public static final String ENTITY_MAIN = "entity.main";
	public static final String ENTITY_CONFIGURATION_LABEL = "entity Configuration";

	
	
	

	/**
	 * The folder kind has its own QName, distinct from the plain Relationship kind below, even
	 * though the two names share a prefix.
	 */
	public static final String RELATIONSHIPFOLDER_SHARED_RESOURCE_NAME = "RelationshipFolder";
	public static final QName RELATIONSHIPFOLDER_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", RELATIONSHIPFOLDER_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String RELATIONSHIPFOLDER_FILE_NAME_EXTENSION = "relationshipfolderResource";
	public static final String RELATIONSHIPFOLDER_FILE_NAME_DEFAULT = "relationshipfolderResource";
	public static final String RELATIONSHIPFOLDER_PAGE_TITLE = "relationshipfolder";
	public static final String RELATIONSHIPFOLDER_PAGE_DESCRIPTION = "Creates a new relationshipfolder shared resource";
	public static final String RELATIONSHIPFOLDER_LABEL = "relationshipfolder";
	public static final String RELATIONSHIPFOLDER_PAGE_HEADER = "relationshipfolder Editor";
	public static final String RELATIONSHIPFOLDER_MAIN = "relationshipfolder.main";
	public static final String RELATIONSHIPFOLDER_CONFIGURATION_LABEL = "relationshipfolder Configuration";

	
	
	

	public static final String RELATIONSHIP_SHARED_RESOURCE_NAME = "Relationship";
	public static final QName RELATIONSHIP_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", RELATIONSHIP_SHARED_RESOURCE_NAME, "smartmapper");
	/**
	 * Relationship is the only block with an extra property-name constant; the other blocks have
	 * exactly the shared set.
	 */
	public static final String RELATIONSHIP_PROPERTY = "relationshipProperty";
	public static final String RELATIONSHIP_FILE_NAME_EXTENSION = "relationshipResource";
	public static final String RELATIONSHIP_FILE_NAME_DEFAULT = "relationshipResource";
	public static final String RELATIONSHIP_PAGE_TITLE = "relationship";
	public static final String RELATIONSHIP_PAGE_DESCRIPTION = "Creates a new relationship shared resource";
	public static final String RELATIONSHIP_LABEL = "relationship";
	public static final String RELATIONSHIP_PAGE_HEADER = "relationship Editor";
	public static final String RELATIONSHIP_MAIN = "relationship.main";
	public static final String RELATIONSHIP_CONFIGURATION_LABEL = "relationship Configuration";

	
	
	

	public static final String PARTICIPANT_SHARED_RESOURCE_NAME = "Participant";
	public static final QName PARTICIPANT_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", PARTICIPANT_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String PARTICIPANT_FILE_NAME_EXTENSION = "participantResource";
	public static final String PARTICIPANT_FILE_NAME_DEFAULT = "participantResource";
	public static final String PARTICIPANT_PAGE_TITLE = "participant";
	public static final String PARTICIPANT_PAGE_DESCRIPTION = "Creates a new participant shared resource";
	public static final String PARTICIPANT_LABEL = "participant";
	public static final String PARTICIPANT_PAGE_HEADER = "participant Editor";
	public static final String PARTICIPANT_MAIN = "participant.main";
	public static final String PARTICIPANT_CONFIGURATION_LABEL = "participant Configuration";

	
	
	

	public static final String ADAPTERSERVICE_SHARED_RESOURCE_NAME = "AdapterService";
	public static final QName ADAPTERSERVICE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", ADAPTERSERVICE_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String ADAPTERSERVICE_FILE_NAME_EXTENSION = "adapterserviceResource";
	public static final String ADAPTERSERVICE_FILE_NAME_DEFAULT = "adapterserviceResource";
	public static final String ADAPTERSERVICE_PAGE_TITLE = "adapterservice";
	public static final String ADAPTERSERVICE_PAGE_DESCRIPTION = "Creates a new adapterservice shared resource";
	public static final String ADAPTERSERVICE_LABEL = "adapterservice";
	public static final String ADAPTERSERVICE_PAGE_HEADER = "adapterservice Editor";
	public static final String ADAPTERSERVICE_MAIN = "adapterservice.main";
	public static final String ADAPTERSERVICE_CONFIGURATION_LABEL = "adapterservice Configuration";

	
	
	

	/**
	 * Local names in these blocks use mixed case ("JdbcService"), while extensions, labels and
	 * titles use all lowercase. The two forms are separate strings and are not derived from each
	 * other.
	 */
	public static final String JDBCSERVICE_SHARED_RESOURCE_NAME = "JdbcService";
	public static final QName JDBCSERVICE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", JDBCSERVICE_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String JDBCSERVICE_FILE_NAME_EXTENSION = "jdbcserviceResource";
	public static final String JDBCSERVICE_FILE_NAME_DEFAULT = "jdbcserviceResource";
	public static final String JDBCSERVICE_PAGE_TITLE = "jdbcservice";
	public static final String JDBCSERVICE_PAGE_DESCRIPTION = "Creates a new jdbcservice shared resource";
	public static final String JDBCSERVICE_LABEL = "jdbcservice";
	public static final String JDBCSERVICE_PAGE_HEADER = "jdbcservice Editor";
	public static final String JDBCSERVICE_MAIN = "jdbcservice.main";
	public static final String JDBCSERVICE_CONFIGURATION_LABEL = "jdbcservice Configuration";

	
	
	

	public static final String XMLFILESERVICE_SHARED_RESOURCE_NAME = "XmlFileService";
	public static final QName XMLFILESERVICE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", XMLFILESERVICE_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String XMLFILESERVICE_FILE_NAME_EXTENSION = "xmlfileserviceResource";
	public static final String XMLFILESERVICE_FILE_NAME_DEFAULT = "xmlfileserviceResource";
	public static final String XMLFILESERVICE_PAGE_TITLE = "xmlfileservice";
	public static final String XMLFILESERVICE_PAGE_DESCRIPTION = "Creates a new xmlfileservice shared resource";
	public static final String XMLFILESERVICE_LABEL = "xmlfileservice";
	public static final String XMLFILESERVICE_PAGE_HEADER = "xmlfileservice Editor";
	public static final String XMLFILESERVICE_MAIN = "xmlfileservice.main";
	public static final String XMLFILESERVICE_CONFIGURATION_LABEL = "xmlfileservice Configuration";

	
	
	

	public static final String KEYPART_SHARED_RESOURCE_NAME = "KeyPart";
	public static final QName KEYPART_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", KEYPART_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String KEYPART_FILE_NAME_EXTENSION = "keypartResource";
	public static final String KEYPART_FILE_NAME_DEFAULT = "keypartResource";
	public static final String KEYPART_PAGE_TITLE = "keypart";
	public static final String KEYPART_PAGE_DESCRIPTION = "Creates a new keypart shared resource";
	public static final String KEYPART_LABEL = "keypart";
	public static final String KEYPART_PAGE_HEADER = "keypart Editor";
	public static final String KEYPART_MAIN = "keypart.main";
	public static final String KEYPART_CONFIGURATION_LABEL = "keypart Configuration";

	
	
	

	/**
	 * The plural local name "Applications" has its own extension, "applicationsResource", so files
	 * for the singular and plural kinds do not collide.
	 */
	public static final String APPLICATIONS_SHARED_RESOURCE_NAME = "Applications";
	public static final QName APPLICATIONS_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", APPLICATIONS_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String APPLICATIONS_FILE_NAME_EXTENSION = "applicationsResource";
	public static final String APPLICATIONS_FILE_NAME_DEFAULT = "applicationsResource";
	public static final String APPLICATIONS_PAGE_TITLE = "applications";
	public static final String APPLICATIONS_PAGE_DESCRIPTION = "Creates a new applications shared resource";
	public static final String APPLICATIONS_LABEL = "applications";
	public static final String APPLICATIONS_PAGE_HEADER = "applications Editor";
	public static final String APPLICATIONS_MAIN = "applications.main";
	public static final String APPLICATIONS_CONFIGURATION_LABEL = "applications Configuration";

	
	
	

	public static final String RELATIONSHIPS_SHARED_RESOURCE_NAME = "Relationships";
	public static final QName RELATIONSHIPS_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", RELATIONSHIPS_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String RELATIONSHIPS_FILE_NAME_EXTENSION = "relationshipsResource";
	public static final String RELATIONSHIPS_FILE_NAME_DEFAULT = "relationshipsResource";
	public static final String RELATIONSHIPS_PAGE_TITLE = "relationships";
	public static final String RELATIONSHIPS_PAGE_DESCRIPTION = "Creates a new relationships shared resource";
	public static final String RELATIONSHIPS_LABEL = "relationships";
	public static final String RELATIONSHIPS_PAGE_HEADER = "relationships Editor";
	public static final String RELATIONSHIPS_MAIN = "relationships.main";
	public static final String RELATIONSHIPS_CONFIGURATION_LABEL = "relationships Configuration";

	
	
	

	public static final String STORAGES_SHARED_RESOURCE_NAME = "Storages";
	public static final QName STORAGES_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/smartmapper", STORAGES_SHARED_RESOURCE_NAME, "smartmapper");
	public static final String STORAGES_FILE_NAME_EXTENSION = "storagesResource";
	public static final String STORAGES_FILE_NAME_DEFAULT = "storagesResource";
	public static final String STORAGES_PAGE_TITLE = "storages";
	public static final String STORAGES_PAGE_DESCRIPTION = "Creates a new storages shared resource";
	public static final String STORAGES_LABEL = "storages";
	public static final String STORAGES_PAGE_HEADER = "storages Editor";
	public static final String STORAGES_MAIN = "storages.main";
	public static final String STORAGES_CONFIGURATION_LABEL = "storages Configuration";
	

	

	/**
	 * INPUT_NS and INPUT_GN, like OUTPUT_NS and OUTPUT_GN, differ only in the case of the first
	 * letter. Java string comparison is case-sensitive, so picking the wrong one will not match.
	 */
	public static final String INPUT_NS = "Input";//$NON-NLS-1$
	public static final String OUTPUT_NS = "Output";//$NON-NLS-1$
	public static final String OUTPUT_GN = "output";//$NON-NLS-1$
	public static final String INPUT_GN = "input";//$NON-NLS-1$
	public static final String FAULT_NS = "Fault";//$NON-NLS-1$
	/**
	 * These four format names are spelled exactly like the XML Schema built-in types string,
	 * integer, dateTime and boolean, including the internal capital in dateTime.
	 */
	public static final String STRING_FORMAT = "string";//$NON-NLS-1$
	public static final String INTEGER_FORMAT = "integer";//$NON-NLS-1$
	public static final String TIME_FORMAT = "dateTime";//$NON-NLS-1$
	public static final String BOOLEAN_FORMAT = "boolean";//$NON-NLS-1$
	/**
	 * "root" and "keys" are element names; any XML written with them must use the same exact
	 * spelling to be found again.
	 */
	public static final String OT_ROOT = "root";//$NON-NLS-1$
	public static final String OT_KEYS = "keys";//$NON-NLS-1$
	/**
	 * The add operation uses baseEntry and newEntries, and the update operation uses oldObject and
	 * newObject. Each pair names the two sides of its input.
	 */
	public static final String ADDTO_BASEENTRY = "baseEntry";//$NON-NLS-1$
	public static final String ADDTO_NEWENTRIES = "newEntries";//$NON-NLS-1$
	public static final String UPDATE_OLDOBJECT = "oldObject";//$NON-NLS-1$
	public static final String UPDATE_NEWOBJECT = "newObject";//$NON-NLS-1$
	
	
	/**
	 * These three display strings match, character for character, the values that migratemap
	 * yields for "entity", "one_participant_relationship" and "two_participant_relationship". They
	 * are written as separate literals, so changing one without the other breaks that
	 * correspondence.
	 */
	public static final String ENTITY_FORMAT = "Entity Format";//$NON-NLS-1$
	public static final String ONE_PARTICIPANT_REL_FORMAT = "One Participant Relationship Format";//$NON-NLS-1$
	public static final String TWO_PARTICIPANT_REL_FORMAT = "Two Participant Relationship Format";//$NON-NLS-1$
	
	/**
	 * Display names for the activities. They are plain literals, so a changed label only matches
	 * code that reads it through these constants.
	 */
	public static final String ADD_ENTRIESTOMAPPING = "Add to Relationship Instance";//$NON-NLS-1$
	public static final String BULK_EXTRACT = "Bulk Extract";//$NON-NLS-1$
	public static final String BULK_LOAD = "Bulk Load";//$NON-NLS-1$
	public static final String CREATE_MAPPING = "Create Relationship Instance";//$NON-NLS-1$
	public static final String CREATE_XREFOBJECTS = "Create Entity Instance";//$NON-NLS-1$
	public static final String DELETE_MAPPING = "Delete Relationship Instance";//$NON-NLS-1$
	public static final String DELET_XREFOBJECTS = "Delete Entitiy Instance";//$NON-NLS-1$
	public static final String DYNAMIC_DELETE = "Dynamic Delete";//$NON-NLS-1$
	public static final String DYNAMIC_LOOKUP = "Dynamic Lookup";//$NON-NLS-1$
	public static final String GENERATE_ID = "Generate Key";//$NON-NLS-1$
	public static final String LOOKUP = "Lookup";//$NON-NLS-1$
	public static final String UPDATE_XREFOBJECT = "Update Entity Instance";//$NON-NLS-1$
	public static final String WIZARD = "SmartMapper Wizard";//$NON-NLS-1$

	public static final String INPUT_FORMAT_PROPERTY = "inputFormat";//$NON-NLS-1$
	public static final String OUTPUT_FORMAT_PROPERTY = "outputFormat";//$NON-NLS-1$
	
	/**
	 * Fully qualified key string, kept as one literal so lookups match exactly.
	 */
	public static final String TRANSACTION_ID_PROCESS_RESOURCE= "com.tibco.plugin.as.TransactionId";//$NON-NLS-1$
	

	/**
	 * CRITERIA_NAME and CRITERIA_INDEX are the capitalized forms; NAME and INDEX below are the
	 * lowercase forms. migratemap maps "name" to "Name" and "index" to "Index", which turns the
	 * lowercase values into these criteria values.
	 */
	public static final String CRITERIA_NAME = "Name";//$NON-NLS-1$
	public static final String CRITERIA_INDEX = "Index";//$NON-NLS-1$
	public static final String NAME = "name";//$NON-NLS-1$
	public static final String INDEX = "index";//$NON-NLS-1$
	
	/**
	 * Generic element names, shared across activities rather than tied to one resource kind.
	 */
	public static final String VALUE = "value";//$NON-NLS-1$
	public static final String FIELD = "field";//$NON-NLS-1$
	
	
	/**
	 * Field names for activity input and output. Several are near pairs and are not
	 * interchangeable.
	 */
	public static final String ID = "id";//$NON-NLS-1$
	public static final String INPUTPARTICIPANT = "inputParticipant";//$NON-NLS-1$
	/**
	 * The input side uses "deletionParticipant" and the output side uses "deletedParticipant".
	 * These are different strings, so reading output with the input constant returns nothing.
	 */
	public static final String DELETIONPARTICIPANT_INPUT = "deletionParticipant";//$NON-NLS-1$
	public static final String DELETIONPARTICIPANT_OUTPUT = "deletedParticipant";//$NON-NLS-1$
	public static final String INSTANCEID = "instanceID";//$NON-NLS-1$
	/**
	 * "Msg" here and EXCEPTION_MSG "msg" below differ only in case and refer to different fields.
	 */
	public static final String MSG = "Msg";//$NON-NLS-1$
	public static final String STATUSCODE = "statusCode";//$NON-NLS-1$
	public static final String OUTPUTPARTICIPANT = "outputParticipant";//$NON-NLS-1$
	public static final String OUTPUTPARTICIPANT_NAME = "outputParticipantName";//$NON-NLS-1$
	public static final String TIMESTAMP_CREATE = "createTimestamp";//$NON-NLS-1$
	public static final String TIMESTAMP_UPDATE = "updateTimestamp";//$NON-NLS-1$
	/**
	 * Fault names used as plain strings. Comparing them with a caught fault's name is
	 * case-sensitive.
	 */
	public static final String TIME_OUT_EXCEPTION = "ActivityTimedOutException";//$NON-NLS-1$
	public static final String EXCEPTION = "SmartMapperException";//$NON-NLS-1$
	public static final String EXCEPTION_MSG = "msg";//$NON-NLS-1$
	public static final String EXCEPTION_MSG_CODE = "msgCode";//$NON-NLS-1$
	/**
	 * EXCEPTION_ERR_CODE "errCode" and EXCEPTION_ERROR_CODE "errorCode" are both defined and are
	 * distinct strings, so each must be used where its own field name is expected.
	 */
	public static final String EXCEPTION_ERR_CODE = "errCode";//$NON-NLS-1$
	public static final String EXCEPTION_ERROR_CODE = "errorCode";//$NON-NLS-1$
	public static final String EXCEPTION_EXCEPTIONDATA = "ExceptionData";//$NON-NLS-1$
	public static final String WIZARD_EXCEPTION = "WizardOperationException";//$NON-NLS-1$
	
	
	
	/**
	 * Wizard modes are uppercase tokens. "LOOKUP" is also a prefix of "LOOKUP_ENTITY", so a
	 * startsWith test would match both modes, while equals tells them apart.
	 */
	public static final String WIZARD_LOOKUP_ENTITY_TYPE = "LOOKUP_ENTITY";//$NON-NLS-1$
	public static final String WIZARD_LOOKUP_TYPE = "LOOKUP";//$NON-NLS-1$
	public static final String WIZARD_MAINTAIN_TYPE = "MAINTAIN";//$NON-NLS-1$
	public static final String WIZARD_MAINTAIN_ONE_TO_MANY_TYPE = "MAINTAIN_ONE_TO_MANY";//$NON-NLS-1$
	
	
	
	

	/**
	 * The trailing slash is part of the value. A namespace compared with it must include the slash
	 * too, and adding a local name produces no doubled separator.
	 */
	public static final String FAULT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/";//$NON-NLS-1$
	
	/**
	 * Maps lowercase tokens to their capitalized or display form. The static block below fills it
	 * when the class is initialized, before any static field of the class is first read. get
	 * returns null for a token that is not listed, and the map is mutable and shared by every
	 * caller.
	 */
	public static final Map<String, String> migratemap = new HashMap<String, String>();
	
	static{
		
	// Keys are case-sensitive. "Name" itself is not a key, so get("Name") returns null rather than
	// "Name".
	migratemap.put("name", "Name");//$NON-NLS-1$
	migratemap.put("index", "Index");//$NON-NLS-1$
	migratemap.put("create", "Create");//$NON-NLS-1$
	migratemap.put("add", "Add");//$NON-NLS-1$
	migratemap.put("update", "Update");//$NON-NLS-1$
	
	// HashMap.put on an existing key replaces its value. "create" already maps to "Create", so
	// these two calls leave the map unchanged. After the whole block it holds eight entries: name,
	// index, create, add, update, entity, one_participant_relationship and
	// two_participant_relationship.
	migratemap.put("create", "Create");//$NON-NLS-1$
	migratemap.put("create", "Create");//$NON-NLS-1$
	
	// Turns the underscore tokens into the display strings held in ENTITY_FORMAT,
	// ONE_PARTICIPANT_REL_FORMAT and TWO_PARTICIPANT_REL_FORMAT. For example, get("entity")
	// returns "Entity Format".
	migratemap.put("entity", "Entity Format");//$NON-NLS-1$
	migratemap.put("one_participant_relationship", "One Participant Relationship Format");//$NON-NLS-1$
	migratemap.put("two_participant_relationship", "Two Participant Relationship Format");//$NON-NLS-1$
	
	}
	/**
	 * Swaps the case of the first letter in both directions for four keys. For example,
	 * get("entity") gives "Entity", and get of that result gives back "entity". Any other
	 * spelling, such as "ENTITY", returns null. It is filled once by the next static block.
	 */
	public static final Map<String, String> activitymap = new HashMap<String, String>();
	
	static{
	activitymap.put("entity", "Entity");
	// Because both spellings are keys, applying the lookup twice to any of the four keys returns
	// the original string.
	activitymap.put("Entity", "entity");
	activitymap.put("Relationship", "relationship");
	activitymap.put("relationship", "Relationship");
	
	}

	
	/**
	 * Capitalized form, separate from RELATIONSHIP_PROPERTY's "relationshipProperty"; the two are
	 * not interchangeable.
	 */
	public static final String PROPERTY = "Property";//$NON-NLS-1$
	
	
}
