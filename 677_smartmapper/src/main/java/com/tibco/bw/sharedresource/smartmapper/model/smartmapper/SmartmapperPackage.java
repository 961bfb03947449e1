package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.SmartmapperPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: ids and meta objects of each class, feature and enum.
 * @generated
 */
public interface SmartmapperPackage extends EPackage {
	String eNAME = "smartmapper";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/smartmapper";

	String eNS_PREFIX = "smartmapper";

	SmartmapperPackage eINSTANCE = SmartmapperPackageImpl.init();

	int ER_MODEL = 0;

	int ER_MODEL__SUBSTITUTION_BINDINGS = 0;

	int ER_MODEL__ID_GENERATOR_CLASS = 1;

	int ER_MODEL__APPLICATIONS = 2;

	int ER_MODEL__RELATIONSHIPS = 3;

	int ER_MODEL__STORAGES = 4;

	int ER_MODEL__NAME = 5;

	int ER_MODEL__DESCRIPTION = 6;

	int ER_MODEL_FEATURE_COUNT = 7;

	int APPLICATION_FOLDER = 1;

	int APPLICATION_FOLDER__SUBSTITUTION_BINDINGS = 0;

	int APPLICATION_FOLDER__APPLICATION = 1;

	int APPLICATION_FOLDER__NAME = 2;

	int APPLICATION_FOLDER__DESCRIPTION = 3;

	int APPLICATION_FOLDER__APPLICATION_FOLDER = 4;

	int APPLICATION_FOLDER_FEATURE_COUNT = 5;

	int APPLICATION = 2;

	int APPLICATION__SUBSTITUTION_BINDINGS = 0;

	int APPLICATION__ENTITY = 1;

	int APPLICATION__NAME = 2;

	int APPLICATION__DESCRIPTION = 3;

	int APPLICATION__ID = 4;

	int APPLICATION_FEATURE_COUNT = 5;

	int ENTITY = 3;

	int ENTITY__SUBSTITUTION_BINDINGS = 0;

	int ENTITY__TIBCO_MANAGED_ENTITY = 1;

	int ENTITY__NAME = 2;

	int ENTITY__DESCRIPTION = 3;

	int ENTITY__KEY_PARTS = 4;

	int ENTITY__ID = 5;

	int ENTITY_FEATURE_COUNT = 6;

	int RELATIONSHIP_FOLDER = 4;

	int RELATIONSHIP_FOLDER__SUBSTITUTION_BINDINGS = 0;

	int RELATIONSHIP_FOLDER__RELATIONSHIP = 1;

	int RELATIONSHIP_FOLDER__NAME = 2;

	int RELATIONSHIP_FOLDER__DESCRIPTION = 3;

	int RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER = 4;

	int RELATIONSHIP_FOLDER_FEATURE_COUNT = 5;

	int RELATIONSHIP = 5;

	int RELATIONSHIP__SUBSTITUTION_BINDINGS = 0;

	int RELATIONSHIP__RELATIONSHIP_TYPE = 1;

	int RELATIONSHIP__PARTICIPANT = 2;

	int RELATIONSHIP__NAME = 3;

	int RELATIONSHIP__DESCRIPTION = 4;

	int RELATIONSHIP__ID = 5;

	int RELATIONSHIP_FEATURE_COUNT = 6;

	int PARTICIPANT = 6;

	int PARTICIPANT__SUBSTITUTION_BINDINGS = 0;

	int PARTICIPANT__ENTITY = 1;

	int PARTICIPANT__CARDINALITY_IS_MANY = 2;

	int PARTICIPANT__NAME = 3;

	int PARTICIPANT_FEATURE_COUNT = 4;

	int ADAPTER_SERVICE = 7;

	int ADAPTER_SERVICE__SUBSTITUTION_BINDINGS = 0;

	int ADAPTER_SERVICE__NAME = 1;

	int ADAPTER_SERVICE__ACTIVE = 2;

	int ADAPTER_SERVICE__TRANSPORT_TYPE = 3;

	int ADAPTER_SERVICE__BATCH_SIZE = 4;

	int ADAPTER_SERVICE__TIMEOUT = 5;

	int ADAPTER_SERVICE__RV_SUBJECT = 6;

	int ADAPTER_SERVICE__RV_SERVICE = 7;

	int ADAPTER_SERVICE__RV_NETWORK = 8;

	int ADAPTER_SERVICE__RV_DAEMON = 9;

	int ADAPTER_SERVICE__RV_CMQ_NAME = 10;

	int ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT = 11;

	int ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT = 12;

	int ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION = 13;

	int ADAPTER_SERVICE__RV_WORKER_WEIGHT = 14;

	int ADAPTER_SERVICE__RV_WORKER_TASKS = 15;

	int ADAPTER_SERVICE__JMS_QUEUE = 16;

	int ADAPTER_SERVICE__JMS_JNDI_LOOKUPS = 17;

	int ADAPTER_SERVICE__JMS_FACTORY_NAME = 18;

	int ADAPTER_SERVICE__JMS_USER = 19;

	int ADAPTER_SERVICE__JMS_PASSWORD = 20;

	int ADAPTER_SERVICE__JMS_PROVIDER_URL = 21;

	int ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY = 22;

	int ADAPTER_SERVICE_FEATURE_COUNT = 23;

	int JDBC_SERVICE = 8;

	int JDBC_SERVICE__SUBSTITUTION_BINDINGS = 0;

	int JDBC_SERVICE__ACTIVE = 1;

	int JDBC_SERVICE__DATABASE = 2;

	int JDBC_SERVICE__JDBC_DRIVER_CLASS = 3;

	int JDBC_SERVICE__JDBC_URL_STRING = 4;

	int JDBC_SERVICE__USER = 5;

	int JDBC_SERVICE__PASSWORD = 6;

	int JDBC_SERVICE__CONNECTION_POOL_SIZE = 7;

	int JDBC_SERVICE__LOGIN_TIMEOUT = 8;

	int JDBC_SERVICE__NAME = 9;

	int JDBC_SERVICE__ENABLE_CACHE = 10;

	int JDBC_SERVICE__CACHE_TYPE = 11;

	int JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES = 12;

	int JDBC_SERVICE__CACHE_INTERVAL = 13;

	int JDBC_SERVICE__AS_META_NAME = 14;

	int JDBC_SERVICE__AS_DISCOVERY_URL = 15;

	int JDBC_SERVICE__AS_LISTEN_URL = 16;

	int JDBC_SERVICE__AS_REL_CAPACITY = 17;

	int JDBC_SERVICE__AS_REPLICATION_ALL = 18;

	int JDBC_SERVICE__AS_DISTRIBUTION_ROLE = 19;

	int JDBC_SERVICE__ER_MODEL = 20;

	int JDBC_SERVICE_FEATURE_COUNT = 21;

	int XML_FILE_SERVICE = 9;

	int XML_FILE_SERVICE__SUBSTITUTION_BINDINGS = 0;

	int XML_FILE_SERVICE__ACTIVE = 1;

	int XML_FILE_SERVICE__DATA_FILE = 2;

	int XML_FILE_SERVICE__NAME = 3;

	int XML_FILE_SERVICE_FEATURE_COUNT = 4;

	int KEY_PART = 10;

	int KEY_PART__SUBSTITUTION_BINDINGS = 0;

	int KEY_PART__NAME = 1;

	int KEY_PART__TYPE = 2;

	int KEY_PART__LENGTH = 3;

	int KEY_PART__KEY = 4;

	int KEY_PART__IS_REQUIRED = 5;

	int KEY_PART_FEATURE_COUNT = 6;

	int APPLICATIONS = 11;

	int APPLICATIONS__SUBSTITUTION_BINDINGS = 0;

	int APPLICATIONS__APPLICATION_FOLDER = 1;

	int APPLICATIONS__APPLICATIONS_NAME = 2;

	int APPLICATIONS__APPLICATION = 3;

	int APPLICATIONS_FEATURE_COUNT = 4;

	int RELATIONSHIPS = 12;

	int RELATIONSHIPS__SUBSTITUTION_BINDINGS = 0;

	int RELATIONSHIPS__RELATIONSHIP_FOLDER = 1;

	int RELATIONSHIPS__RELATIONSHIPS_NAME = 2;

	int RELATIONSHIPS__RELATIONSHIP = 3;

	int RELATIONSHIPS_FEATURE_COUNT = 4;

	int STORAGES = 13;

	int STORAGES__SUBSTITUTION_BINDINGS = 0;

	int STORAGES__ADAPTER_SERVICE = 1;

	int STORAGES__JDBC_SERVICE = 2;

	int STORAGES__XML_FILE_SERVICE = 3;

	int STORAGES__STORAGES_NAME = 4;

	int STORAGES_FEATURE_COUNT = 5;

	EClass getERModel();

	EAttribute getERModel_ID_Generator_Class();

	EReference getERModel_Applications();

	EReference getERModel_Relationships();

	EReference getERModel_Storages();

	EAttribute getERModel_Name();

	EAttribute getERModel_Description();

	EClass getApplicationFolder();

	EReference getApplicationFolder_Application();

	EAttribute getApplicationFolder_Name();

	EAttribute getApplicationFolder_Description();

	EReference getApplicationFolder_ApplicationFolder();

	EClass getApplication();

	EReference getApplication_Entity();

	EAttribute getApplication_Name();

	EAttribute getApplication_Description();

	EAttribute getApplication_Id();

	EClass getEntity();

	EAttribute getEntity_TIBCO_Managed_Entity();

	EAttribute getEntity_Name();

	EAttribute getEntity_Description();

	EReference getEntity_KeyParts();

	EAttribute getEntity_Id();

	EClass getRelationshipFolder();

	EReference getRelationshipFolder_Relationship();

	EAttribute getRelationshipFolder_Name();

	EAttribute getRelationshipFolder_Description();

	EReference getRelationshipFolder_RelationshipFolder();

	EClass getRelationship();

	EAttribute getRelationship_Relationship_Type();

	EReference getRelationship_Participant();

	EAttribute getRelationship_Name();

	EAttribute getRelationship_Description();

	EAttribute getRelationship_Id();

	EClass getParticipant();

	EAttribute getParticipant_Entity();

	EAttribute getParticipant_Cardinality_is_many();

	EAttribute getParticipant_Name();

	EClass getAdapterService();

	EAttribute getAdapterService_Name();

	EAttribute getAdapterService_Active();

	EAttribute getAdapterService_TransportType();

	EAttribute getAdapterService_BatchSize();

	EAttribute getAdapterService_Timeout();

	EAttribute getAdapterService_RV_Subject();

	EAttribute getAdapterService_RV_Service();

	EAttribute getAdapterService_RV_Network();

	EAttribute getAdapterService_RV_Daemon();

	EAttribute getAdapterService_RV_CMQName();

	EAttribute getAdapterService_RV_SchedulerHeartBeat();

	EAttribute getAdapterService_RV_SchedulerWeight();

	EAttribute getAdapterService_RV_SchedulerActivation();

	EAttribute getAdapterService_RV_WorkerWeight();

	EAttribute getAdapterService_RV_WorkerTasks();

	EAttribute getAdapterService_JMS_Queue();

	EAttribute getAdapterService_JMS_JNDI_lookups();

	EAttribute getAdapterService_JMS_FactoryName();

	EAttribute getAdapterService_JMS_User();

	EAttribute getAdapterService_JMS_Password();

	EAttribute getAdapterService_JMS_ProviderUrl();

	EAttribute getAdapterService_JMS_JNDIContextFactory();

	EClass getJdbcService();

	EAttribute getJdbcService_Active();

	EAttribute getJdbcService_Database();

	EAttribute getJdbcService_JDBC_Driver_Class();

	EAttribute getJdbcService_JDBC_URL_String();

	EAttribute getJdbcService_User();

	EAttribute getJdbcService_Password();

	EAttribute getJdbcService_Connection_Pool_Size();

	EAttribute getJdbcService_Login_Timeout();

	EAttribute getJdbcService_Name();

	EAttribute getJdbcService_EnableCache();

	EAttribute getJdbcService_CacheType();

	EAttribute getJdbcService_MaxNumberOfEntries();

	EAttribute getJdbcService_CacheInterval();

	EAttribute getJdbcService_AS_MetaName();

	EAttribute getJdbcService_AS_Discovery_Url();

	EAttribute getJdbcService_AS_ListenUrl();

	EAttribute getJdbcService_AS_Rel_Capacity();

	EAttribute getJdbcService_AS_ReplicationAll();

	EAttribute getJdbcService_AS_DistributionRole();

	EAttribute getJdbcService_ERModel();

	EClass getXmlFileService();

	EAttribute getXmlFileService_Active();

	EAttribute getXmlFileService_DataFile();

	EAttribute getXmlFileService_Name();

	EClass getKeyPart();

	EAttribute getKeyPart_Name();

	EAttribute getKeyPart_Type();

	EAttribute getKeyPart_Length();

	EAttribute getKeyPart_Key();

	EAttribute getKeyPart_Is_Required();

	EClass getApplications();

	EReference getApplications_ApplicationFolder();

	EAttribute getApplications_ApplicationsName();

	EReference getApplications_Application();

	EClass getRelationships();

	EReference getRelationships_RelationshipFolder();

	EAttribute getRelationships_RelationshipsName();

	EReference getRelationships_Relationship();

	EClass getStorages();

	EReference getStorages_AdapterService();

	EReference getStorages_JdbcService();

	EReference getStorages_XmlFileService();

	EAttribute getStorages_StoragesName();

	SmartmapperFactory getSmartmapperFactory();

	interface Literals {
		EClass ER_MODEL = eINSTANCE.getERModel();

		EAttribute ER_MODEL__ID_GENERATOR_CLASS = eINSTANCE.getERModel_ID_Generator_Class();

		EReference ER_MODEL__APPLICATIONS = eINSTANCE.getERModel_Applications();

		EReference ER_MODEL__RELATIONSHIPS = eINSTANCE.getERModel_Relationships();

		EReference ER_MODEL__STORAGES = eINSTANCE.getERModel_Storages();

		EAttribute ER_MODEL__NAME = eINSTANCE.getERModel_Name();

		EAttribute ER_MODEL__DESCRIPTION = eINSTANCE.getERModel_Description();

		EClass APPLICATION_FOLDER = eINSTANCE.getApplicationFolder();

		EReference APPLICATION_FOLDER__APPLICATION = eINSTANCE.getApplicationFolder_Application();

		EAttribute APPLICATION_FOLDER__NAME = eINSTANCE.getApplicationFolder_Name();

		EAttribute APPLICATION_FOLDER__DESCRIPTION = eINSTANCE.getApplicationFolder_Description();

		EReference APPLICATION_FOLDER__APPLICATION_FOLDER = eINSTANCE.getApplicationFolder_ApplicationFolder();

		EClass APPLICATION = eINSTANCE.getApplication();

		EReference APPLICATION__ENTITY = eINSTANCE.getApplication_Entity();

		EAttribute APPLICATION__NAME = eINSTANCE.getApplication_Name();

		EAttribute APPLICATION__DESCRIPTION = eINSTANCE.getApplication_Description();

		EAttribute APPLICATION__ID = eINSTANCE.getApplication_Id();

		EClass ENTITY = eINSTANCE.getEntity();

		EAttribute ENTITY__TIBCO_MANAGED_ENTITY = eINSTANCE.getEntity_TIBCO_Managed_Entity();

		EAttribute ENTITY__NAME = eINSTANCE.getEntity_Name();

		EAttribute ENTITY__DESCRIPTION = eINSTANCE.getEntity_Description();

		EReference ENTITY__KEY_PARTS = eINSTANCE.getEntity_KeyParts();

		EAttribute ENTITY__ID = eINSTANCE.getEntity_Id();

		EClass RELATIONSHIP_FOLDER = eINSTANCE.getRelationshipFolder();

		EReference RELATIONSHIP_FOLDER__RELATIONSHIP = eINSTANCE.getRelationshipFolder_Relationship();

		EAttribute RELATIONSHIP_FOLDER__NAME = eINSTANCE.getRelationshipFolder_Name();

		EAttribute RELATIONSHIP_FOLDER__DESCRIPTION = eINSTANCE.getRelationshipFolder_Description();

		EReference RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER = eINSTANCE.getRelationshipFolder_RelationshipFolder();

		EClass RELATIONSHIP = eINSTANCE.getRelationship();

		EAttribute RELATIONSHIP__RELATIONSHIP_TYPE = eINSTANCE.getRelationship_Relationship_Type();

		EReference RELATIONSHIP__PARTICIPANT = eINSTANCE.getRelationship_Participant();

		EAttribute RELATIONSHIP__NAME = eINSTANCE.getRelationship_Name();

		EAttribute RELATIONSHIP__DESCRIPTION = eINSTANCE.getRelationship_Description();

		EAttribute RELATIONSHIP__ID = eINSTANCE.getRelationship_Id();

		EClass PARTICIPANT = eINSTANCE.getParticipant();

		EAttribute PARTICIPANT__ENTITY = eINSTANCE.getParticipant_Entity();

		EAttribute PARTICIPANT__CARDINALITY_IS_MANY = eINSTANCE.getParticipant_Cardinality_is_many();

		EAttribute PARTICIPANT__NAME = eINSTANCE.getParticipant_Name();

		EClass ADAPTER_SERVICE = eINSTANCE.getAdapterService();

		EAttribute ADAPTER_SERVICE__NAME = eINSTANCE.getAdapterService_Name();

		EAttribute ADAPTER_SERVICE__ACTIVE = eINSTANCE.getAdapterService_Active();

		EAttribute ADAPTER_SERVICE__TRANSPORT_TYPE = eINSTANCE.getAdapterService_TransportType();

		EAttribute ADAPTER_SERVICE__BATCH_SIZE = eINSTANCE.getAdapterService_BatchSize();

		EAttribute ADAPTER_SERVICE__TIMEOUT = eINSTANCE.getAdapterService_Timeout();

		EAttribute ADAPTER_SERVICE__RV_SUBJECT = eINSTANCE.getAdapterService_RV_Subject();

		EAttribute ADAPTER_SERVICE__RV_SERVICE = eINSTANCE.getAdapterService_RV_Service();

		EAttribute ADAPTER_SERVICE__RV_NETWORK = eINSTANCE.getAdapterService_RV_Network();

		EAttribute ADAPTER_SERVICE__RV_DAEMON = eINSTANCE.getAdapterService_RV_Daemon();

		EAttribute ADAPTER_SERVICE__RV_CMQ_NAME = eINSTANCE.getAdapterService_RV_CMQName();

		EAttribute ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT = eINSTANCE.getAdapterService_RV_SchedulerHeartBeat();

		EAttribute ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT = eINSTANCE.getAdapterService_RV_SchedulerWeight();

		EAttribute ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION = eINSTANCE.getAdapterService_RV_SchedulerActivation();

		EAttribute ADAPTER_SERVICE__RV_WORKER_WEIGHT = eINSTANCE.getAdapterService_RV_WorkerWeight();

		EAttribute ADAPTER_SERVICE__RV_WORKER_TASKS = eINSTANCE.getAdapterService_RV_WorkerTasks();

		EAttribute ADAPTER_SERVICE__JMS_QUEUE = eINSTANCE.getAdapterService_JMS_Queue();

		EAttribute ADAPTER_SERVICE__JMS_JNDI_LOOKUPS = eINSTANCE.getAdapterService_JMS_JNDI_lookups();

		EAttribute ADAPTER_SERVICE__JMS_FACTORY_NAME = eINSTANCE.getAdapterService_JMS_FactoryName();

		EAttribute ADAPTER_SERVICE__JMS_USER = eINSTANCE.getAdapterService_JMS_User();

		EAttribute ADAPTER_SERVICE__JMS_PASSWORD = eINSTANCE.getAdapterService_JMS_Password();

		EAttribute ADAPTER_SERVICE__JMS_PROVIDER_URL = eINSTANCE.getAdapterService_JMS_ProviderUrl();

		EAttribute ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY = eINSTANCE.getAdapterService_JMS_JNDIContextFactory();

		EClass JDBC_SERVICE = eINSTANCE.getJdbcService();

		EAttribute JDBC_SERVICE__ACTIVE = eINSTANCE.getJdbcService_Active();

		EAttribute JDBC_SERVICE__DATABASE = eINSTANCE.getJdbcService_Database();

		EAttribute JDBC_SERVICE__JDBC_DRIVER_CLASS = eINSTANCE.getJdbcService_JDBC_Driver_Class();

		EAttribute JDBC_SERVICE__JDBC_URL_STRING = eINSTANCE.getJdbcService_JDBC_URL_String();

		EAttribute JDBC_SERVICE__USER = eINSTANCE.getJdbcService_User();

		EAttribute JDBC_SERVICE__PASSWORD = eINSTANCE.getJdbcService_Password();

		EAttribute JDBC_SERVICE__CONNECTION_POOL_SIZE = eINSTANCE.getJdbcService_Connection_Pool_Size();

		EAttribute JDBC_SERVICE__LOGIN_TIMEOUT = eINSTANCE.getJdbcService_Login_Timeout();

		EAttribute JDBC_SERVICE__NAME = eINSTANCE.getJdbcService_Name();

		EAttribute JDBC_SERVICE__ENABLE_CACHE = eINSTANCE.getJdbcService_EnableCache();

		EAttribute JDBC_SERVICE__CACHE_TYPE = eINSTANCE.getJdbcService_CacheType();

		EAttribute JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES = eINSTANCE.getJdbcService_MaxNumberOfEntries();

		EAttribute JDBC_SERVICE__CACHE_INTERVAL = eINSTANCE.getJdbcService_CacheInterval();

		EAttribute JDBC_SERVICE__AS_META_NAME = eINSTANCE.getJdbcService_AS_MetaName();

		EAttribute JDBC_SERVICE__AS_DISCOVERY_URL = eINSTANCE.getJdbcService_AS_Discovery_Url();

		EAttribute JDBC_SERVICE__AS_LISTEN_URL = eINSTANCE.getJdbcService_AS_ListenUrl();

		EAttribute JDBC_SERVICE__AS_REL_CAPACITY = eINSTANCE.getJdbcService_AS_Rel_Capacity();

		EAttribute JDBC_SERVICE__AS_REPLICATION_ALL = eINSTANCE.getJdbcService_AS_ReplicationAll();

		EAttribute JDBC_SERVICE__AS_DISTRIBUTION_ROLE = eINSTANCE.getJdbcService_AS_DistributionRole();

		EAttribute JDBC_SERVICE__ER_MODEL = eINSTANCE.getJdbcService_ERModel();

		EClass XML_FILE_SERVICE = eINSTANCE.getXmlFileService();

		EAttribute XML_FILE_SERVICE__ACTIVE = eINSTANCE.getXmlFileService_Active();

		EAttribute XML_FILE_SERVICE__DATA_FILE = eINSTANCE.getXmlFileService_DataFile();

		EAttribute XML_FILE_SERVICE__NAME = eINSTANCE.getXmlFileService_Name();

		EClass KEY_PART = eINSTANCE.getKeyPart();

		EAttribute KEY_PART__NAME = eINSTANCE.getKeyPart_Name();

		EAttribute KEY_PART__TYPE = eINSTANCE.getKeyPart_Type();

		EAttribute KEY_PART__LENGTH = eINSTANCE.getKeyPart_Length();

		EAttribute KEY_PART__KEY = eINSTANCE.getKeyPart_Key();

		EAttribute KEY_PART__IS_REQUIRED = eINSTANCE.getKeyPart_Is_Required();

		EClass APPLICATIONS = eINSTANCE.getApplications();

		EReference APPLICATIONS__APPLICATION_FOLDER = eINSTANCE.getApplications_ApplicationFolder();

		EAttribute APPLICATIONS__APPLICATIONS_NAME = eINSTANCE.getApplications_ApplicationsName();

		EReference APPLICATIONS__APPLICATION = eINSTANCE.getApplications_Application();

		EClass RELATIONSHIPS = eINSTANCE.getRelationships();

		EReference RELATIONSHIPS__RELATIONSHIP_FOLDER = eINSTANCE.getRelationships_RelationshipFolder();

		EAttribute RELATIONSHIPS__RELATIONSHIPS_NAME = eINSTANCE.getRelationships_RelationshipsName();

		EReference RELATIONSHIPS__RELATIONSHIP = eINSTANCE.getRelationships_Relationship();

		EClass STORAGES = eINSTANCE.getStorages();

		EReference STORAGES__ADAPTER_SERVICE = eINSTANCE.getStorages_AdapterService();

		EReference STORAGES__JDBC_SERVICE = eINSTANCE.getStorages_JdbcService();

		EReference STORAGES__XML_FILE_SERVICE = eINSTANCE.getStorages_XmlFileService();

		EAttribute STORAGES__STORAGES_NAME = eINSTANCE.getStorages_StoragesName();

	}

} //SmartmapperPackage
