/*
 * Collects the XML names that the SmartMapper migrators use for configuration, mostly as pairs: a
 * String holding a local name, and an ExpandedName built from that same String with
 * ExpandedName.makeName. Code can then compare either the raw text or the name object. Because
 * this is an interface, every field is implicitly public static final, and the ExpandedName values
 * are built once, when the interface is initialized. AddtoRelationshipInstanceMigrator, for
 * example, passes the String form PARTICIPANT to createReferenceProperty. No behavior lives here,
 * and changing a String changes the ExpandedName derived from it.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * AddtoRelationshipInstanceMigrator reaches these names through the interface name, as
 * SMExpandedNameConstants.PARTICIPANT, rather than by implementing the interface.
 */
public interface SMExpandedNameConstants {
	
	/**
	 * Each String here is a compile-time constant, so Java copies its literal into any class that
	 * uses it; after changing one, recompile those classes or they keep the old text.
	 */
	public final String DESCRIPTION = "description";
	/**
	 * Each X_EN is built from X, not from a repeated literal, so editing X keeps the pair in step;
	 * for example, DESCRIPTION_EN comes from makeName("description").
	 */
	public final ExpandedName DESCRIPTION_EN = ExpandedName.makeName(DESCRIPTION);
	public final String ID = "id";
	public final ExpandedName ID_EN = ExpandedName.makeName(ID);
	public final String NAME = "name";
	public final ExpandedName NAME_EN = ExpandedName.makeName(NAME);
	public final String TYPE = "type";
	public final ExpandedName TYPE_EN = ExpandedName.makeName(TYPE);	
	public final String LENGTH = "length";
	public final ExpandedName LENGTH_EN = ExpandedName.makeName(LENGTH);
	public final String ISKEY = "isKey";
	public final ExpandedName ISKEY_EN = ExpandedName.makeName(ISKEY);
	public final String ISREQUIRED = "isRequired";
	public final ExpandedName ISREQUIRED_EN = ExpandedName.makeName(ISREQUIRED);
	public final String MANY = "many";
	public final ExpandedName MANY_EN = ExpandedName.makeName(MANY);
	/**
	 * The stored text is "relTypes" in camel case, and XML names are case-sensitive, so
	 * RELTYPES_EN matches only that exact spelling.
	 */
	public final String RELTYPES = "relTypes";
	public final ExpandedName RELTYPES_EN = ExpandedName.makeName(RELTYPES);	
	public final String PATH = "path";
	public final ExpandedName PATH_EN = ExpandedName.makeName(PATH);
	/**
	 * ERMODEL and ERMODELREF are separate names ("erModel" and "erModelRef"), so a lookup under
	 * one does not find an element stored under the other.
	 */
	public final String ERMODEL = "erModel";
	public final ExpandedName ERMODEL_EN = ExpandedName.makeName(ERMODEL);
	public final String ERMODELREF = "erModelRef";
	public final ExpandedName ERMODELREF_EN = ExpandedName.makeName(ERMODELREF);
	public final String APPLICATIONS = "applications";
	public final ExpandedName APPLICATIONS_EN = ExpandedName.makeName(APPLICATIONS);
	public final String APPLICATION = "application";
	public final ExpandedName APPLICATION_EN = ExpandedName.makeName(APPLICATION);
	public final String APPLICATIONFOLDER = "applicationFolder";
	public final ExpandedName APPLICATIONFOLDER_EN = ExpandedName.makeName(APPLICATIONFOLDER);
	public final String ENTITY = "entity";
	public final ExpandedName ENTITY_EN = ExpandedName.makeName(ENTITY);
	public final String RELATIONSHIPS = "relationships";
	public final ExpandedName RELATIONSHIPS_EN = ExpandedName.makeName(RELATIONSHIPS);
	public final String RELATIONSHIP = "relationship";
	public final ExpandedName RELATIONSHIP_EN = ExpandedName.makeName(RELATIONSHIP);	
	public final String RELATIONSHIPFOLDER = "relationshipFolder";
	public final ExpandedName RELATIONSHIPFOLDER_EN = ExpandedName.makeName(RELATIONSHIPFOLDER);
	public final String PARTICIPANT = "participant";
	public final ExpandedName PARTICIPANT_EN = ExpandedName.makeName(PARTICIPANT);	
	public final String AUTOMATIC = "automatic";
	public final ExpandedName AUTOMATIC_EN = ExpandedName.makeName(AUTOMATIC);
	public final String KEYS = "keys";
	public final ExpandedName KEYS_EN = ExpandedName.makeName(KEYS);
	public final String KEY = "key";
	public final ExpandedName KEY_EN = ExpandedName.makeName(KEY);
	/**
	 * From STORAGE down to JMSPROVIDERURL, the names cover storage services (JDBC, file, adapter),
	 * pool and timeout settings, caching, distribution, messaging and scheduling keys, all in the
	 * same String-then-ExpandedName pattern.
	 */
	public final String STORAGE = "storage";
	public final ExpandedName STORAGE_EN = ExpandedName.makeName(STORAGE);	
	public final String JDBCSERVICE = "jdbcService";
	public final ExpandedName JDBCSERVICE_EN = ExpandedName.makeName(JDBCSERVICE);
	public final String CONNECTIONPOOLSIZE = "connectionPoolSize";
	public final ExpandedName CONNECTIONPOOLSIZE_EN = ExpandedName.makeName(CONNECTIONPOOLSIZE);	
	public final String LOGINTIMEOUT = "loginTimeout";
	public final ExpandedName LOGINTIMEOUT_EN = ExpandedName.makeName(LOGINTIMEOUT);		
	public final String CACHEMAXSIZE = "cacheMaxSize";
	public final ExpandedName CACHEMAXSIZE_EN = ExpandedName.makeName(CACHEMAXSIZE);	
	public final String CACHESYNCINTERVALSECS = "cacheSyncIntervalSecs";
	public final ExpandedName CACHESYNCINTERVALSECS_EN = ExpandedName.makeName(CACHESYNCINTERVALSECS);
	public final String CACHEENABLED = "cacheEnabled";
	public final ExpandedName CACHEENABLED_EN = ExpandedName.makeName(CACHEENABLED);
	public final String CACHETYPE = "cacheType";
	public final ExpandedName CACHETYPE_EN = ExpandedName.makeName(CACHETYPE);
	public final String METASPACENAME = "metaspaceName";
	public final ExpandedName METASPACENAME_EN = ExpandedName.makeName(METASPACENAME);
	public final String RELATIONSHIPCAPACITY = "relationshipCapacity";
	public final ExpandedName RELATIONSHIPCAPACITY_EN = ExpandedName.makeName(RELATIONSHIPCAPACITY);	
	public final String DISTRIBUTIONROLE = "distributionRole";
	public final ExpandedName DISTRIBUTIONROLE_EN = ExpandedName.makeName(DISTRIBUTIONROLE);
	public final String ACTIVE = "active";
	public final ExpandedName ACTIVE_EN = ExpandedName.makeName(ACTIVE);
	public final String DATABASE = "database";
	public final ExpandedName DATABASE_EN = ExpandedName.makeName(DATABASE);
	public final String JDBCDRIVER = "jdbcDriver";
	public final ExpandedName JDBCDRIVER_EN = ExpandedName.makeName(JDBCDRIVER);
	public final String JDBCURL = "jdbcURL";
	public final ExpandedName JDBCURL_EN = ExpandedName.makeName(JDBCURL);
	public final String USER = "user";
	public final ExpandedName USER_EN = ExpandedName.makeName(USER);
	/**
	 * Only the element name "password" is held here, not any credential value.
	 */
	public final String PASSWORD = "password";
	public final ExpandedName PASSWORD_EN = ExpandedName.makeName(PASSWORD);
	public final String DISCOVERYURL = "discoveryURL";
	public final ExpandedName DISCOVERYURL_EN = ExpandedName.makeName(DISCOVERYURL);
	public final String LISTENURL = "listenURL";
	public final ExpandedName LISTENURL_EN = ExpandedName.makeName(LISTENURL);
	public final String FILESERVICE = "fileService";
	public final ExpandedName FILESERVICE_EN = ExpandedName.makeName(FILESERVICE);
	public final String FILEPATH = "filePath";
	public final ExpandedName FILEPATH_EN = ExpandedName.makeName(FILEPATH);	
	public final String ADAPTERSERVICE = "adapterService";
	public final ExpandedName ADAPTERSERVICE_EN = ExpandedName.makeName(ADAPTERSERVICE);
	public final String TRANSPORTTYPE = "transportType";
	public final ExpandedName TRANSPORTTYPE_EN = ExpandedName.makeName(TRANSPORTTYPE);
	public final String BATCHSIZE = "batchSize";
	public final ExpandedName BATCHSIZE_EN = ExpandedName.makeName(BATCHSIZE);
	public final String TIMEOUT = "timeout";
	public final ExpandedName TIMEOUT_EN = ExpandedName.makeName(TIMEOUT);
	public final String SUBJECT = "subject";
	public final ExpandedName SUBJECT_EN = ExpandedName.makeName(SUBJECT);
	public final String SERVICE = "service";
	public final ExpandedName SERVICE_EN = ExpandedName.makeName(SERVICE);	
	public final String NETWORK = "network";
	public final ExpandedName NETWORK_EN = ExpandedName.makeName(NETWORK);	
	public final String DAEMON = "daemon";
	public final ExpandedName DAEMON_EN = ExpandedName.makeName(DAEMON);	
	public final String CMQNAME = "cmqName";
	public final ExpandedName CMQNAME_EN = ExpandedName.makeName(CMQNAME);	
	public final String WORKERWEIGHT = "workerWeight";
	public final ExpandedName WORKERWEIGHT_EN = ExpandedName.makeName(WORKERWEIGHT);
	public final String WORKERTASKS = "workerTasks";
	public final ExpandedName WORKERTASKS_EN = ExpandedName.makeName(WORKERTASKS);
	public final String SCHEDULERWEIGHT = "schedulerWeight";
	public final ExpandedName SCHEDULERWEIGHT_EN = ExpandedName.makeName(SCHEDULERWEIGHT);	
	public final String SCHEDULERHEARTBEAT = "schedulerHeartbeat";
	public final ExpandedName SCHEDULERHEARTBEAT_EN = ExpandedName.makeName(SCHEDULERHEARTBEAT);
	public final String SCHEDULERACTIVATION = "schedulerActivation";
	public final ExpandedName SCHEDULERACTIVATION_EN = ExpandedName.makeName(SCHEDULERACTIVATION);
	public final String JMSQUEUE = "jmsQueue";
	public final ExpandedName JMSQUEUE_EN = ExpandedName.makeName(JMSQUEUE);
	public final String JMSCONNECTIONFACTORYNAME = "jmsConnectionFactoryName";
	public final ExpandedName JMSCONNECTIONFACTORYNAME_EN = ExpandedName.makeName(JMSCONNECTIONFACTORYNAME);
	public final String JMSPROVIDERURL = "jmsProviderUrl";
	public final ExpandedName JMSPROVIDERURL_EN = ExpandedName.makeName(JMSPROVIDERURL);
	
	
	
	
	
	/**
	 * These two values start with a capital letter and have no ExpandedName partner, so
	 * INPUT_FORMAT_RELATIONSHIP_SM7 does not equal RELATIONSHIP ("relationship") under
	 * String.equals.
	 */
	public final String INPUT_FORMAT_RELATIONSHIP_SM7 = "Relationship";
	public final String INPUT_FORMAT_ENTITY_SM7 = "Entity";
	
	
	/**
	 * The xrefCalls and xrefCall tags exist only as ExpandedName objects, with no String constant
	 * behind them.
	 */
	public final ExpandedName XREF_CALLS_TAG = ExpandedName.makeName("xrefCalls");
	public final ExpandedName XREF_CALL_TAG = ExpandedName.makeName("xrefCall");
	/**
	 * XREF_PATH_TAG is built from the same local name, "path", as PATH_EN.
	 */
	public final ExpandedName XREF_PATH_TAG = ExpandedName.makeName("path");
	
	
	
	/**
	 * baseSchema has only an ExpandedName form, with no separate String constant.
	 */
	public final ExpandedName BASESCHEMA_EN = ExpandedName.makeName("baseSchema");
	
	
	/**
	 * The participant role names are inputParticipant/outputParticipant,
	 * oneParticipant/manyParticipant and participant1/participant2, and each differs from the
	 * plain PARTICIPANT name.
	 */
	public final String INPUTPARTICIPANT = "inputParticipant";
	public final ExpandedName INPUTPARTICIPANT_EN = ExpandedName.makeName(INPUTPARTICIPANT);	
	public final String OUTPUTPARTICIPANT = "outputParticipant";
	public final ExpandedName OUTPUTPARTICIPANT_EN = ExpandedName.makeName(OUTPUTPARTICIPANT);
	public final String ONEPARTICIPANT = "oneParticipant";
	public final ExpandedName ONEPARTICIPANT_EN = ExpandedName.makeName(ONEPARTICIPANT);
	public final String MANYPARTICIPANT = "manyParticipant";
	public final ExpandedName MANYPARTICIPANT_EN = ExpandedName.makeName(MANYPARTICIPANT);
	public final String PARTICIPANT1 = "participant1";
	public final ExpandedName PARTICIPANT1_EN = ExpandedName.makeName(PARTICIPANT1);
	public final String PARTICIPANT2 = "participant2";
	public final ExpandedName PARTICIPANT2_EN = ExpandedName.makeName(PARTICIPANT2);
	
	
	/**
	 * These two option names exist only as Strings, with no ExpandedName partner, like the
	 * INPUT_FORMAT_*_SM7 values.
	 */
	public final String ERROR_ON_EMPTY_RESULT_OPTION = "errorOnEmptyResultOption";
	public final String MAINTAIN_MODE = "maintainMode";
}
