/*
 * Builds and registers the Ecore metamodel for an entity-relationship model: fourteen classes
 * covering folders of applications and relationships, entities with key parts, relationship
 * participants and three kinds of storage service. All fourteen are subtypes of one
 * substitutable-object class from another package. The static init() is the entry point: it
 * obtains or constructs the single instance, runs createPackageContents() to make the classes and
 * features, then initializePackageContents() to type, name and annotate them, then freezes the
 * package and stores it in the global registry. The feature getters read features back by list
 * position, so they depend on the call order in createPackageContents().
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SmartmapperPackageImpl extends EPackageImpl
		implements SmartmapperPackage {
	/**
	 * Class handles stay null until createPackageContents() assigns them. The getters return these
	 * handles directly or index into their feature lists, so calling a feature getter before that
	 * method runs throws NullPointerException. Calling a class getter that early returns null.
	 */
	private EClass erModelEClass = null;

	/**
	 * Class for a folder that holds applications and, through a containment typed by itself,
	 * further folders.
	 */
	private EClass applicationFolderEClass = null;

	/**
	 * Class for an application, which contains a list of entities.
	 */
	private EClass applicationEClass = null;

	/**
	 * Class for an entity, which contains its key parts as a list.
	 */
	private EClass entityEClass = null;

	/**
	 * Class for a folder of relationships; like the application folder, it can nest folders of its
	 * own type.
	 */
	private EClass relationshipFolderEClass = null;

	/**
	 * Class for a relationship, which contains its participants.
	 */
	private EClass relationshipEClass = null;

	/**
	 * Class for a relationship participant; it names its entity through a string attribute, not a
	 * reference.
	 */
	private EClass participantEClass = null;

	/**
	 * Class for an adapter-based storage service, with transport settings for two messaging
	 * styles.
	 */
	private EClass adapterServiceEClass = null;

	/**
	 * Class for a JDBC storage service, with connection, cache and AS_ settings.
	 */
	private EClass jdbcServiceEClass = null;

	/**
	 * Class for an XML-file storage service with three attributes.
	 */
	private EClass xmlFileServiceEClass = null;

	/**
	 * Class for one part of an entity key.
	 */
	private EClass keyPartEClass = null;

	/**
	 * Top-level container for application folders and applications.
	 */
	private EClass applicationsEClass = null;

	/**
	 * Top-level container for relationship folders and relationships.
	 */
	private EClass relationshipsEClass = null;

	/**
	 * Top-level container holding three separate lists, one for each storage service class.
	 */
	private EClass storagesEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private SmartmapperPackageImpl() {
		// EPackageImpl records the factory singleton as this package's EFactory instance, and
		// getSmartmapperFactory() later returns it by cast. Because the constructor is private,
		// new instances come only from init().
		super("http://ns.tibco.com/bw/sharedresource/smartmapper", SmartmapperFactory.eINSTANCE);
	}

	/**
	 * Static, so the flag covers the class rather than one instance. Once it is true, init()
	 * builds nothing more and only reads the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SmartmapperPackage init() {
		// On every call after the first, the result is whatever the global registry holds under
		// the namespace URI, cast to SmartmapperPackage. No new package is constructed.
		if (isInited)
			return (SmartmapperPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/smartmapper");

		// Obtain or create and register package
		SmartmapperPackageImpl theSmartmapperPackage = (SmartmapperPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/smartmapper") instanceof SmartmapperPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/smartmapper") : new SmartmapperPackageImpl());

		// The flag is set before the contents are built, so any init() call made while building is
		// still in progress takes the registry branch above instead of starting a second build.
		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSmartmapperPackage.createPackageContents();

		// Initialize created meta-data
		theSmartmapperPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSmartmapperPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/smartmapper",
				theSmartmapperPackage);
		// The returned object is the one just put in the registry, so callers of init() and later
		// registry lookups share one package instance.
		return theSmartmapperPackage;
	}

	/**
	 * Returns the class handle created in createPackageContents(). Like every getter here, it does
	 * no lazy creation.
	 */
	@Override
	public EClass getERModel() {
		return erModelEClass;
	}

	/**
	 * Index 0 because ID_Generator_Class was the first feature created on erModelEClass. Each
	 * createEAttribute and createEReference call appends to getEStructuralFeatures(), so indices 0
	 * to 5 here follow the six creation calls in order. Reordering those calls without changing
	 * these indices returns the wrong feature, or throws ClassCastException where a reference sits
	 * at an attribute's index.
	 */
	@Override
	public EAttribute getERModel_ID_Generator_Class() {
		return (EAttribute) erModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Attributes and references share one feature list, so index 1 holds a reference here and the
	 * cast must be EReference to match the creation order.
	 */
	@Override
	public EReference getERModel_Applications() {
		return (EReference) erModelEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getERModel_Relationships() {
		return (EReference) erModelEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getERModel_Storages() {
		// Index 3 is the last of the three references, created after Applications and
		// Relationships and before the two string attributes.
		return (EReference) erModelEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getERModel_Name() {
		return (EAttribute) erModelEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getERModel_Description() {
		return (EAttribute) erModelEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the folder class; its four features are ordered application list, name, description,
	 * nested folder list.
	 */
	@Override
	public EClass getApplicationFolder() {
		return applicationFolderEClass;
	}

	@Override
	public EReference getApplicationFolder_Application() {
		// Index 0 is the list of contained applications, created first for this class.
		return (EReference) applicationFolderEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EAttribute getApplicationFolder_Name() {
		return (EAttribute) applicationFolderEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EAttribute getApplicationFolder_Description() {
		return (EAttribute) applicationFolderEClass.getEStructuralFeatures()
				.get(2);
	}

	@Override
	public EReference getApplicationFolder_ApplicationFolder() {
		// Index 3 is the self-typed containment, created last for this class. It is what lets
		// folders nest to any depth.
		return (EReference) applicationFolderEClass.getEStructuralFeatures()
				.get(3);
	}

	@Override
	public EClass getApplication() {
		// Returns the application class, whose features are the entity list followed by three
		// string attributes.
		return applicationEClass;
	}

	@Override
	public EReference getApplication_Entity() {
		// Index 0 is the entity containment list, which precedes name, description and Id.
		return (EReference) applicationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getApplication_Name() {
		return (EAttribute) applicationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getApplication_Description() {
		return (EAttribute) applicationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getApplication_Id() {
		// Id is the fourth and last application feature, at index 3.
		return (EAttribute) applicationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getEntity() {
		// Returns the entity class, whose five features mix four attributes with one reference.
		return entityEClass;
	}

	@Override
	public EAttribute getEntity_TIBCO_Managed_Entity() {
		// Index 0 is the boolean managed-entity flag, created ahead of name and description.
		return (EAttribute) entityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEntity_Name() {
		return (EAttribute) entityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEntity_Description() {
		return (EAttribute) entityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getEntity_KeyParts() {
		// The KeyParts reference sits at index 3, between Description and Id, because that is
		// where it was created. Indices in a mixed list cannot be guessed from the attribute or
		// reference type.
		return (EReference) entityEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEntity_Id() {
		return (EAttribute) entityEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getRelationshipFolder() {
		// Returns the relationship folder class, laid out the same way as the application folder
		// class.
		return relationshipFolderEClass;
	}

	@Override
	public EReference getRelationshipFolder_Relationship() {
		return (EReference) relationshipFolderEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EAttribute getRelationshipFolder_Name() {
		return (EAttribute) relationshipFolderEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EAttribute getRelationshipFolder_Description() {
		return (EAttribute) relationshipFolderEClass.getEStructuralFeatures()
				.get(2);
	}

	@Override
	public EReference getRelationshipFolder_RelationshipFolder() {
		// Index 3 is the nested relationship-folder list, the last feature of this class.
		return (EReference) relationshipFolderEClass.getEStructuralFeatures()
				.get(3);
	}

	@Override
	public EClass getRelationship() {
		// Returns the relationship class: type attribute, participant list, then name, description
		// and Id.
		return relationshipEClass;
	}

	@Override
	public EAttribute getRelationship_Relationship_Type() {
		// Relationship_Type at index 0 comes before the participant reference at index 1.
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getRelationship_Participant() {
		// Index 1 is the containment list of participants.
		return (EReference) relationshipEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getRelationship_Name() {
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getRelationship_Description() {
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getRelationship_Id() {
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getParticipant() {
		// Returns the participant class, which has three attributes and no references.
		return participantEClass;
	}

	@Override
	public EAttribute getParticipant_Entity() {
		// Index 0 is the Entity attribute, a string. A participant therefore holds text, and
		// nothing in this package links it to an Entity object.
		return (EAttribute) participantEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParticipant_Cardinality_is_many() {
		// Index 1 is the boolean cardinality flag.
		return (EAttribute) participantEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getParticipant_Name() {
		return (EAttribute) participantEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getAdapterService() {
		// Returns the adapter service class, whose twenty-two attributes occupy indices 0 to 21.
		return adapterServiceEClass;
	}

	@Override
	public EAttribute getAdapterService_Name() {
		// For this class Name is at index 0. For the JDBC service it is at index 8, so indices
		// cannot be carried over from one class to another.
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAdapterService_Active() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAdapterService_TransportType() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAdapterService_BatchSize() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAdapterService_Timeout() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAdapterService_RV_Subject() {
		// Indices 5 to 14 are the ten RV_ settings, in the order they were created.
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAdapterService_RV_Service() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getAdapterService_RV_Network() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAdapterService_RV_Daemon() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getAdapterService_RV_CMQName() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getAdapterService_RV_SchedulerHeartBeat() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getAdapterService_RV_SchedulerWeight() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getAdapterService_RV_SchedulerActivation() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getAdapterService_RV_WorkerWeight() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getAdapterService_RV_WorkerTasks() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getAdapterService_JMS_Queue() {
		// Indices 15 to 21 are the seven JMS_ settings; JMS_Queue is the first of them.
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getAdapterService_JMS_JNDI_lookups() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getAdapterService_JMS_FactoryName() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getAdapterService_JMS_User() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getAdapterService_JMS_Password() {
		// Index 19 is the JMS password, stored as a plain string attribute.
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getAdapterService_JMS_ProviderUrl() {
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getAdapterService_JMS_JNDIContextFactory() {
		// Index 21 is the last adapter service feature.
		return (EAttribute) adapterServiceEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EClass getJdbcService() {
		// Returns the JDBC service class, whose twenty attributes occupy indices 0 to 19.
		return jdbcServiceEClass;
	}

	@Override
	public EAttribute getJdbcService_Active() {
		// Active is first here, at index 0, and the service name comes later, at index 8.
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJdbcService_Database() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJdbcService_JDBC_Driver_Class() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getJdbcService_JDBC_URL_String() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getJdbcService_User() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getJdbcService_Password() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getJdbcService_Connection_Pool_Size() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getJdbcService_Login_Timeout() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getJdbcService_Name() {
		// Name at index 8 follows the eight connection settings.
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getJdbcService_EnableCache() {
		// Indices 9 to 12 are the four cache settings, starting with EnableCache.
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getJdbcService_CacheType() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getJdbcService_MaxNumberOfEntries() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getJdbcService_CacheInterval() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getJdbcService_AS_MetaName() {
		// Indices 13 to 18 are the six AS_ settings.
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getJdbcService_AS_Discovery_Url() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getJdbcService_AS_ListenUrl() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getJdbcService_AS_Rel_Capacity() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getJdbcService_AS_ReplicationAll() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getJdbcService_AS_DistributionRole() {
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getJdbcService_ERModel() {
		// Index 19 is the ERModel attribute, which is a string and not a reference to the ERModel
		// class.
		return (EAttribute) jdbcServiceEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EClass getXmlFileService() {
		// Returns the XML-file service class with three attributes: Active, DataFile and Name.
		return xmlFileServiceEClass;
	}

	@Override
	public EAttribute getXmlFileService_Active() {
		return (EAttribute) xmlFileServiceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlFileService_DataFile() {
		return (EAttribute) xmlFileServiceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getXmlFileService_Name() {
		return (EAttribute) xmlFileServiceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getKeyPart() {
		// Returns the key part class with five attributes: name, type, length and two boolean
		// flags.
		return keyPartEClass;
	}

	@Override
	public EAttribute getKeyPart_Name() {
		return (EAttribute) keyPartEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getKeyPart_Type() {
		return (EAttribute) keyPartEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getKeyPart_Length() {
		return (EAttribute) keyPartEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getKeyPart_Key() {
		return (EAttribute) keyPartEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getKeyPart_Is_Required() {
		return (EAttribute) keyPartEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getApplications() {
		// Returns the applications container class: folder list at 0, name at 1, application list
		// at 2.
		return applicationsEClass;
	}

	@Override
	public EReference getApplications_ApplicationFolder() {
		// Index 0 is a reference and index 2 is another reference, with the name attribute between
		// them, matching creation order.
		return (EReference) applicationsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getApplications_ApplicationsName() {
		return (EAttribute) applicationsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getApplications_Application() {
		return (EReference) applicationsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getRelationships() {
		// Returns the relationships container class, laid out exactly like the applications
		// container.
		return relationshipsEClass;
	}

	@Override
	public EReference getRelationships_RelationshipFolder() {
		return (EReference) relationshipsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getRelationships_RelationshipsName() {
		return (EAttribute) relationshipsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getRelationships_Relationship() {
		return (EReference) relationshipsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getStorages() {
		// Returns the storages class: three service lists at indices 0 to 2 and the name at 3.
		return storagesEClass;
	}

	@Override
	public EReference getStorages_AdapterService() {
		return (EReference) storagesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getStorages_JdbcService() {
		return (EReference) storagesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getStorages_XmlFileService() {
		return (EReference) storagesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getStorages_StoragesName() {
		// Index 3 is the only attribute of the storages class, created after its three references.
		return (EAttribute) storagesEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public SmartmapperFactory getSmartmapperFactory() {
		// The constructor handed SmartmapperFactory.eINSTANCE to the superclass, and this method
		// casts back what getEFactoryInstance() reports.
		return (SmartmapperFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard. Only the instance that init() builds is expected to run this method.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Without the guard, a second call would make a second set of EClass objects and overwrite
		// the fields. createEClass also appends each class to this package's classifier list, so
		// that list would grow as well.
		if (isCreated)
			return;
		// The flag is set before any class is created, so even a partial failure below leaves it
		// true and a retry does nothing.
		isCreated = true;

		// Create classes and their features
		erModelEClass = createEClass(ER_MODEL);
		// createEClass adds the class to the package, and each createEAttribute or
		// createEReference appends to the class's feature list under the given feature ID. The
		// order of these calls fixes the indices the getters use. Features are bare here; names,
		// types and bounds are set in initializePackageContents().
		createEAttribute(erModelEClass, ER_MODEL__ID_GENERATOR_CLASS);
		// References are created without a target type and get one later. That is why every class
		// must exist before any is initialized: ERModel's references point to classes created
		// further down.
		createEReference(erModelEClass, ER_MODEL__APPLICATIONS);
		createEReference(erModelEClass, ER_MODEL__RELATIONSHIPS);
		createEReference(erModelEClass, ER_MODEL__STORAGES);
		createEAttribute(erModelEClass, ER_MODEL__NAME);
		createEAttribute(erModelEClass, ER_MODEL__DESCRIPTION);

		// Four features in getter order: application list, name, description, nested folder list.
		applicationFolderEClass = createEClass(APPLICATION_FOLDER);
		createEReference(applicationFolderEClass, APPLICATION_FOLDER__APPLICATION);
		createEAttribute(applicationFolderEClass, APPLICATION_FOLDER__NAME);
		createEAttribute(applicationFolderEClass, APPLICATION_FOLDER__DESCRIPTION);
		createEReference(applicationFolderEClass, APPLICATION_FOLDER__APPLICATION_FOLDER);

		// Four features: entity list, name, description, Id.
		applicationEClass = createEClass(APPLICATION);
		createEReference(applicationEClass, APPLICATION__ENTITY);
		createEAttribute(applicationEClass, APPLICATION__NAME);
		createEAttribute(applicationEClass, APPLICATION__DESCRIPTION);
		createEAttribute(applicationEClass, APPLICATION__ID);

		// Five features, with the KeyParts reference fourth, between Description and Id.
		entityEClass = createEClass(ENTITY);
		createEAttribute(entityEClass, ENTITY__TIBCO_MANAGED_ENTITY);
		createEAttribute(entityEClass, ENTITY__NAME);
		createEAttribute(entityEClass, ENTITY__DESCRIPTION);
		createEReference(entityEClass, ENTITY__KEY_PARTS);
		createEAttribute(entityEClass, ENTITY__ID);

		// Same four-feature layout as the application folder: relationship list, name,
		// description, nested folder list.
		relationshipFolderEClass = createEClass(RELATIONSHIP_FOLDER);
		createEReference(relationshipFolderEClass, RELATIONSHIP_FOLDER__RELATIONSHIP);
		createEAttribute(relationshipFolderEClass, RELATIONSHIP_FOLDER__NAME);
		createEAttribute(relationshipFolderEClass, RELATIONSHIP_FOLDER__DESCRIPTION);
		createEReference(relationshipFolderEClass, RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER);

		// Five features: type attribute, participant list, name, description, Id.
		relationshipEClass = createEClass(RELATIONSHIP);
		createEAttribute(relationshipEClass, RELATIONSHIP__RELATIONSHIP_TYPE);
		createEReference(relationshipEClass, RELATIONSHIP__PARTICIPANT);
		createEAttribute(relationshipEClass, RELATIONSHIP__NAME);
		createEAttribute(relationshipEClass, RELATIONSHIP__DESCRIPTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__ID);

		// Three attributes and no references.
		participantEClass = createEClass(PARTICIPANT);
		createEAttribute(participantEClass, PARTICIPANT__ENTITY);
		createEAttribute(participantEClass, PARTICIPANT__CARDINALITY_IS_MANY);
		createEAttribute(participantEClass, PARTICIPANT__NAME);

		// Twenty-two attributes in getter order: name, active flag, transport type, batch size and
		// timeout, then ten RV_ settings, then seven JMS_ settings.
		adapterServiceEClass = createEClass(ADAPTER_SERVICE);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__NAME);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__ACTIVE);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__TRANSPORT_TYPE);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__BATCH_SIZE);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__TIMEOUT);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_SUBJECT);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_SERVICE);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_NETWORK);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_DAEMON);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_CMQ_NAME);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_WORKER_WEIGHT);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__RV_WORKER_TASKS);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_QUEUE);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_JNDI_LOOKUPS);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_FACTORY_NAME);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_USER);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_PASSWORD);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_PROVIDER_URL);
		createEAttribute(adapterServiceEClass, ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY);

		// Twenty attributes in getter order: eight connection settings, the name, four cache
		// settings, six AS_ settings and the ERModel string.
		jdbcServiceEClass = createEClass(JDBC_SERVICE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__ACTIVE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__DATABASE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__JDBC_DRIVER_CLASS);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__JDBC_URL_STRING);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__USER);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__PASSWORD);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__CONNECTION_POOL_SIZE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__LOGIN_TIMEOUT);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__NAME);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__ENABLE_CACHE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__CACHE_TYPE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__CACHE_INTERVAL);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__AS_META_NAME);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__AS_DISCOVERY_URL);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__AS_LISTEN_URL);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__AS_REL_CAPACITY);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__AS_REPLICATION_ALL);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__AS_DISTRIBUTION_ROLE);
		createEAttribute(jdbcServiceEClass, JDBC_SERVICE__ER_MODEL);

		// Three attributes: active flag, data file and name.
		xmlFileServiceEClass = createEClass(XML_FILE_SERVICE);
		createEAttribute(xmlFileServiceEClass, XML_FILE_SERVICE__ACTIVE);
		createEAttribute(xmlFileServiceEClass, XML_FILE_SERVICE__DATA_FILE);
		createEAttribute(xmlFileServiceEClass, XML_FILE_SERVICE__NAME);

		// Five attributes: name, type, length and two boolean flags.
		keyPartEClass = createEClass(KEY_PART);
		createEAttribute(keyPartEClass, KEY_PART__NAME);
		createEAttribute(keyPartEClass, KEY_PART__TYPE);
		createEAttribute(keyPartEClass, KEY_PART__LENGTH);
		createEAttribute(keyPartEClass, KEY_PART__KEY);
		createEAttribute(keyPartEClass, KEY_PART__IS_REQUIRED);

		// The name attribute sits between two references, which matches the getter indices 0, 1
		// and 2.
		applicationsEClass = createEClass(APPLICATIONS);
		createEReference(applicationsEClass, APPLICATIONS__APPLICATION_FOLDER);
		createEAttribute(applicationsEClass, APPLICATIONS__APPLICATIONS_NAME);
		createEReference(applicationsEClass, APPLICATIONS__APPLICATION);

		// Same layout as the applications container: folder list, name, relationship list.
		relationshipsEClass = createEClass(RELATIONSHIPS);
		createEReference(relationshipsEClass, RELATIONSHIPS__RELATIONSHIP_FOLDER);
		createEAttribute(relationshipsEClass, RELATIONSHIPS__RELATIONSHIPS_NAME);
		createEReference(relationshipsEClass, RELATIONSHIPS__RELATIONSHIP);

		// The three service references come first and the name is created last, at index 3.
		storagesEClass = createEClass(STORAGES);
		createEReference(storagesEClass, STORAGES__ADAPTER_SERVICE);
		createEReference(storagesEClass, STORAGES__JDBC_SERVICE);
		createEReference(storagesEClass, STORAGES__XML_FILE_SERVICE);
		createEAttribute(storagesEClass, STORAGES__STORAGES_NAME);
	}

	/**
	 * Per-instance guard for the second phase, independent of isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A repeated call would add the supertype a second time and duplicate every annotation, so
		// the guard returns early. After typing every feature, this method also wraps the package
		// in a resource keyed by the namespace URI, then adds six groups of annotations.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("smartmapper");
		// nsPrefix supplies the namespace prefix used when instances are written as XML.
		setNsPrefix("smartmapper");
		// The URI must equal the one used in init(), because both the registry and the resource
		// created at the end key on it.
		setNsURI("http://ns.tibco.com/bw/sharedresource/smartmapper");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		erModelEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		// theSvarmodelPackage comes from a registry lookup that init() makes reliable by first
		// touching SvarmodelPackage.eINSTANCE; if it were null, these calls would throw
		// NullPointerException. Every class gets this same single supertype. Inherited features
		// appear in getEAllStructuralFeatures(), while getEStructuralFeatures(), which the getters
		// index, lists only each class's own features.
		applicationFolderEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		applicationEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		entityEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		relationshipFolderEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		relationshipEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		participantEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		adapterServiceEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		jdbcServiceEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		xmlFileServiceEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		keyPartEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		applicationsEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		relationshipsEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		storagesEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(erModelEClass, ERModel.class, "ERModel", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the feature are: type, name, default literal, lower and upper bound,
		// the Java interface that owns it, then the flags. The default is null, so the type's own
		// default applies. Bounds of 0 and 1 make this an optional single value. The name string
		// is what name-based reflective lookup and XML output use, so changing it changes the
		// saved form.
		initEAttribute(getERModel_ID_Generator_Class(), ecorePackage.getEString(),
				"ID_Generator_Class", null, 0, 1, ERModel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The arguments are target class, no opposite (so there is no back link), name, bounds
		// 0..1, and IS_COMPOSITE. The model therefore contains at most one Applications object.
		// Adding that object to another container removes it from this one.
		initEReference(getERModel_Applications(), this.getApplications(), null,
				"Applications", null, 0, 1, ERModel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same containment shape as Applications: optional, single-valued and owned by the model.
		initEReference(getERModel_Relationships(), this.getRelationships(),
				null, "Relationships", null, 0, 1, ERModel.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getERModel_Storages(), this.getStorages(), null,
				"Storages", null, 0, 1, ERModel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The name here is lowercase "name", while the service and key part classes use "Name".
		// Each string must be kept exactly, since name-based lookup is case-sensitive.
		initEAttribute(getERModel_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, ERModel.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getERModel_Description(), ecorePackage.getEString(),
				"Description", null, 0, 1, ERModel.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The last flag says the Java interface comes from generated code rather than being
		// supplied by hand.
		initEClass(applicationFolderEClass, ApplicationFolder.class,
				"ApplicationFolder", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 means unbounded, so a folder holds any number of applications as an
		// ordered, unique list that it owns.
		initEReference(getApplicationFolder_Application(), this
				.getApplication(), null, "Application", null, 0, -1,
				ApplicationFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationFolder_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, ApplicationFolder.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationFolder_Description(), ecorePackage
				.getEString(), "Description", null, 0, 1,
				ApplicationFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// This containment targets its own class, so folders form a tree of any depth. Because of
		// containment, each folder has at most one parent.
		initEReference(getApplicationFolder_ApplicationFolder(), this
				.getApplicationFolder(), null, "ApplicationFolder", null, 0, -1,
				ApplicationFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(applicationEClass, Application.class, "Application",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An application owns its entities; moving an entity into another application takes it out
		// of this one.
		initEReference(getApplication_Entity(), this.getEntity(), null,
				"Entity", null, 0, -1, Application.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplication_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Application.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getApplication_Description(),
				ecorePackage.getEString(), "Description", null, 0, 1,
				Application.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Id is a plain string with !IS_ID, so it is not registered as the object's XML ID and its
		// uniqueness is not enforced here.
		initEAttribute(getApplication_Id(), ecorePackage.getEString(), "Id",
				null, 0, 1, Application.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(entityEClass, Entity.class, "Entity", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// EBoolean with a null default literal falls back to the primitive default, so an unset
		// flag reads as false.
		initEAttribute(getEntity_TIBCO_Managed_Entity(), ecorePackage
				.getEBoolean(), "TIBCO_Managed_Entity", null, 0, 1, Entity.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEntity_Description(), ecorePackage.getEString(),
				"Description", null, 0, 1, Entity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Key parts are an ordered, unbounded containment list owned by the entity.
		initEReference(getEntity_KeyParts(), this.getKeyPart(), null,
				"KeyParts", null, 0, -1, Entity.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_Id(), ecorePackage.getEString(), "Id", null, 0,
				1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(relationshipFolderEClass, RelationshipFolder.class,
				"RelationshipFolder", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Relationship folders own their relationships in an unbounded list.
		initEReference(getRelationshipFolder_Relationship(), this
				.getRelationship(), null, "Relationship", null, 0, -1,
				RelationshipFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationshipFolder_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, RelationshipFolder.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationshipFolder_Description(), ecorePackage
				.getEString(), "Description", null, 0, 1,
				RelationshipFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Self-typed containment, giving relationship folders the same nesting as application
		// folders.
		initEReference(getRelationshipFolder_RelationshipFolder(), this
				.getRelationshipFolder(), null, "RelationshipFolder", null, 0,
				-1, RelationshipFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(relationshipEClass, Relationship.class, "Relationship",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Relationship_Type is a free string. The list of choices exists only in its
		// cbgeneralcontrol annotation, so the model itself does not restrict the value.
		initEAttribute(getRelationship_Relationship_Type(), ecorePackage
				.getEString(), "Relationship_Type", null, 0, 1,
				Relationship.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// A relationship owns any number of participants.
		initEReference(getRelationship_Participant(), this.getParticipant(),
				null, "Participant", null, 0, -1, Relationship.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getRelationship_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, Relationship.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_Description(),
				ecorePackage.getEString(), "Description", null, 0, 1,
				Relationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_Id(), ecorePackage.getEString(), "Id",
				null, 0, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(participantEClass, Participant.class, "Participant",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Entity is typed as a string, so participants refer to entities by text rather than by
		// object reference.
		initEAttribute(getParticipant_Entity(), ecorePackage.getEString(),
				"Entity", null, 0, 1, Participant.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParticipant_Cardinality_is_many(), ecorePackage
				.getEBoolean(), "Cardinality_is_many", null, 0, 1,
				Participant.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParticipant_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Participant.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// The adapter service class holds only attributes; it has no references.
		initEClass(adapterServiceEClass, AdapterService.class,
				"AdapterService", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAdapterService_Name(), ecorePackage.getEString(),
				"Name", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_Active(), ecorePackage.getEBoolean(),
				"Active", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_TransportType(), ecorePackage
				.getEString(), "TransportType", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// EInt with no default literal reads as 0 when unset, and the same holds for every EInt
		// attribute below.
		initEAttribute(getAdapterService_BatchSize(), ecorePackage.getEInt(),
				"BatchSize", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_Timeout(), ecorePackage.getEInt(),
				"Timeout", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_Subject(), ecorePackage.getEString(),
				"RV_Subject", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_Service(), ecorePackage.getEString(),
				"RV_Service", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_Network(), ecorePackage.getEString(),
				"RV_Network", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_Daemon(), ecorePackage.getEString(),
				"RV_Daemon", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_CMQName(), ecorePackage.getEString(),
				"RV_CMQName", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_SchedulerHeartBeat(), ecorePackage
				.getEInt(), "RV_SchedulerHeartBeat", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_SchedulerWeight(), ecorePackage
				.getEInt(), "RV_SchedulerWeight", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_SchedulerActivation(), ecorePackage
				.getEInt(), "RV_SchedulerActivation", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_WorkerWeight(), ecorePackage.getEInt(),
				"RV_WorkerWeight", null, 0, 1, AdapterService.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_RV_WorkerTasks(), ecorePackage.getEInt(),
				"RV_WorkerTasks", null, 0, 1, AdapterService.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdapterService_JMS_Queue(), ecorePackage.getEString(),
				"JMS_Queue", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only boolean among the JMS_ settings; the rest are strings.
		initEAttribute(getAdapterService_JMS_JNDI_lookups(), ecorePackage
				.getEBoolean(), "JMS_JNDI_lookups", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAdapterService_JMS_FactoryName(), ecorePackage
				.getEString(), "JMS_FactoryName", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAdapterService_JMS_User(), ecorePackage.getEString(),
				"JMS_User", null, 0, 1, AdapterService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Stored as an ordinary string. It is marked as a password only by the annotation added in
		// createPasswordAnnotations().
		initEAttribute(getAdapterService_JMS_Password(), ecorePackage
				.getEString(), "JMS_Password", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAdapterService_JMS_ProviderUrl(), ecorePackage
				.getEString(), "JMS_ProviderUrl", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAdapterService_JMS_JNDIContextFactory(), ecorePackage
				.getEString(), "JMS_JNDIContextFactory", null, 0, 1,
				AdapterService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// The JDBC service class likewise has only attributes.
		initEClass(jdbcServiceEClass, JdbcService.class, "JdbcService",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJdbcService_Active(), ecorePackage.getEBoolean(),
				"Active", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_Database(), ecorePackage.getEString(),
				"Database", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_JDBC_Driver_Class(), ecorePackage
				.getEString(), "JDBC_Driver_Class", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_JDBC_URL_String(), ecorePackage
				.getEString(), "JDBC_URL_String", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_User(), ecorePackage.getEString(), "User",
				null, 0, 1, JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Also a plain string, marked later by both a TextBox control annotation and a password
		// annotation.
		initEAttribute(getJdbcService_Password(), ecorePackage.getEString(),
				"Password", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_Connection_Pool_Size(), ecorePackage
				.getEInt(), "Connection_Pool_Size", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An EInt attribute; the seconds unit appears only in its label annotation.
		initEAttribute(getJdbcService_Login_Timeout(),
				ecorePackage.getEInt(), "Login_Timeout", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_Name(), ecorePackage.getEString(),
				"Name", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_EnableCache(), ecorePackage.getEBoolean(),
				"EnableCache", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_CacheType(), ecorePackage.getEString(),
				"CacheType", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_MaxNumberOfEntries(), ecorePackage
				.getEInt(), "MaxNumberOfEntries", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_CacheInterval(), ecorePackage.getEInt(),
				"CacheInterval", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_AS_MetaName(), ecorePackage.getEString(),
				"AS_MetaName", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_AS_Discovery_Url(), ecorePackage
				.getEString(), "AS_Discovery_Url", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_AS_ListenUrl(), ecorePackage.getEString(),
				"AS_ListenUrl", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_AS_Rel_Capacity(), ecorePackage.getEInt(),
				"AS_Rel_Capacity", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_AS_ReplicationAll(), ecorePackage
				.getEBoolean(), "AS_ReplicationAll", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcService_AS_DistributionRole(), ecorePackage
				.getEString(), "AS_DistributionRole", null, 0, 1,
				JdbcService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ERModel is a string attribute here and not a reference to the ERModel class.
		initEAttribute(getJdbcService_ERModel(), ecorePackage.getEString(),
				"ERModel", null, 0, 1, JdbcService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The XML-file service class, with three attributes.
		initEClass(xmlFileServiceEClass, XmlFileService.class,
				"XmlFileService", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXmlFileService_Active(), ecorePackage.getEBoolean(),
				"Active", null, 0, 1, XmlFileService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXmlFileService_DataFile(), ecorePackage.getEString(),
				"DataFile", null, 0, 1, XmlFileService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXmlFileService_Name(), ecorePackage.getEString(),
				"Name", null, 0, 1, XmlFileService.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The key part class; its Type is a string even though its annotation offers a fixed pair
		// of choices.
		initEClass(keyPartEClass, KeyPart.class, "KeyPart", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeyPart_Name(), ecorePackage.getEString(), "Name",
				null, 0, 1, KeyPart.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKeyPart_Type(), ecorePackage.getEString(), "Type",
				null, 0, 1, KeyPart.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKeyPart_Length(), ecorePackage.getEInt(), "Length",
				null, 0, 1, KeyPart.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKeyPart_Key(), ecorePackage.getEBoolean(), "Key",
				null, 0, 1, KeyPart.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getKeyPart_Is_Required(), ecorePackage.getEBoolean(),
				"Is_Required", null, 0, 1, KeyPart.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The applications container has two containment lists and one name attribute.
		initEClass(applicationsEClass, Applications.class, "Applications",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The container holds folders and also, through its second list, applications directly, so
		// an application can sit at top level or inside a folder tree. Containment still allows
		// only one owner at a time.
		initEReference(getApplications_ApplicationFolder(), this
				.getApplicationFolder(), null, "ApplicationFolder", null, 0, -1,
				Applications.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplications_ApplicationsName(), ecorePackage
				.getEString(), "applicationsName", null, 0, 1,
				Applications.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getApplications_Application(), this.getApplication(),
				null, "Application", null, 0, -1, Applications.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// The relationships container mirrors the applications container.
		initEClass(relationshipsEClass, Relationships.class, "Relationships",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRelationships_RelationshipFolder(), this
				.getRelationshipFolder(), null, "RelationshipFolder", null, 0,
				-1, Relationships.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationships_RelationshipsName(), ecorePackage
				.getEString(), "relationshipsName", null, 0, 1,
				Relationships.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getRelationships_Relationship(), this.getRelationship(),
				null, "Relationship", null, 0, -1, Relationships.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// The storages class is the only class holding references to all three service classes.
		initEClass(storagesEClass, Storages.class, "Storages", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each service class has its own containment list, so services are grouped by type rather
		// than in one mixed list.
		initEReference(getStorages_AdapterService(), this.getAdapterService(),
				null, "AdapterService", null, 0, -1, Storages.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getStorages_JdbcService(), this.getJdbcService(), null,
				"JdbcService", null, 0, -1, Storages.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStorages_XmlFileService(), this.getXmlFileService(),
				null, "XmlFileService", null, 0, -1, Storages.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// storagesName is the last feature typed. The resource creation and annotation calls that
		// follow assume that every class and feature above is complete.
		initEAttribute(getStorages_StoragesName(), ecorePackage.getEString(),
				"storagesName", null, 0, 1, Storages.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/smartmapper");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// http://tns.tibco.com/bw/annotations/resourcereference
		createResourcereferenceAnnotations();
		// http://tns.tibco.com/bw/annotations/resource
		createResourceAnnotations();
		// http://tns.tibco.com/bw/annotations/resource/name
		createNameAnnotations();
		// http://tns.tibco.com/bw/annotations/semantictype/password
		createPasswordAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// Each addAnnotation call attaches an annotation with this source to the element, reading
		// the String array as key, value pairs. An empty array gives an annotation with no
		// details, whose presence alone is the marker; all fourteen classes receive one here.
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation
		  (erModelEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (applicationFolderEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (applicationEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (entityEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (relationshipFolderEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (relationshipEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (participantEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (adapterServiceEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (jdbcServiceEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (xmlFileServiceEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (keyPartEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (applicationsEClass,
		   source,
		   new String[] {
		   });
		addAnnotation
		  (relationshipsEClass,
		   source,
		   new String[] {
		   });
		// The last of the fourteen. A class added to the model but left out of this list would
		// lack the marker.
		addAnnotation
		  (storagesEClass,
		   source,
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// Detail pairs here describe an editor field for one attribute. For example, the first
		// call yields label "ID Generator Class:", type "SRAttributeBindingField" and control
		// "TextBox". Only attributes are annotated under this source, and most name attributes get
		// their field under the name source instead.
		String source = "cbgeneralcontrol";
		// The array is read two entries at a time: "label" maps to "ID Generator Class:", "type"
		// to the binding field value, and "control" to "TextBox".
		addAnnotation
		  (getERModel_ID_Generator_Class(),
		   source,
		   new String[] {
			 "label", "ID Generator Class:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getERModel_Description(),
		   source,
		   new String[] {
			 "label", "Description:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getApplicationFolder_Description(),
		   source,
		   new String[] {
			 "label", "Description:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getApplication_Description(),
		   source,
		   new String[] {
			 "label", "Description:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// Boolean attributes such as this flag get a CheckBox control; string and integer
		// attributes mostly get TextBox.
		addAnnotation
		  (getEntity_TIBCO_Managed_Entity(),
		   source,
		   new String[] {
			 "label", "TIBCO-Managed Entity:",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
		addAnnotation
		  (getEntity_Description(),
		   source,
		   new String[] {
			 "label", "Description:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getRelationshipFolder_Description(),
		   source,
		   new String[] {
			 "label", "Description:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// ComboViewer fields carry a fourth pair, "value", whose value is one string listing the
		// quoted choices separated by commas. The attribute remains a free string, so these
		// choices do not limit what can be stored.
		addAnnotation
		  (getRelationship_Relationship_Type(),
		   source,
		   new String[] {
			 "label", "Relationship Type:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Identity\",\" Association\""
		   });
		addAnnotation
		  (getRelationship_Description(),
		   source,
		   new String[] {
			 "label", "Description:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getParticipant_Entity(),
		   source,
		   new String[] {
			 "label", "Entity:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getParticipant_Cardinality_is_many(),
		   source,
		   new String[] {
			 "label", "Cardinality is many:",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
		addAnnotation
		  (getJdbcService_Active(),
		   source,
		   new String[] {
			 "label", "Active:",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
		// The database choice list has five quoted entries; the first is the prompt text "Select a
		// database".
		addAnnotation
		  (getJdbcService_Database(),
		   source,
		   new String[] {
			 "label", "Database:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Select a database\",\"Mysql\",\"Oracle\",\"DB2\",\"SQLServer\""
		   });
		addAnnotation
		  (getJdbcService_JDBC_Driver_Class(),
		   source,
		   new String[] {
			 "label", "JDBC Driver Class:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_JDBC_URL_String(),
		   source,
		   new String[] {
			 "label", "JDBC URL String:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_User(),
		   source,
		   new String[] {
			 "label", "User:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// This password attribute gets a TextBox entry here and also a marker under the password
		// source further down.
		addAnnotation
		  (getJdbcService_Password(),
		   source,
		   new String[] {
			 "label", "Password:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_Connection_Pool_Size(),
		   source,
		   new String[] {
			 "label", "Connection Pool Size:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// The label states the unit; the EInt attribute it describes stores only the number.
		addAnnotation
		  (getJdbcService_Login_Timeout(),
		   source,
		   new String[] {
			 "label", "Login Timeout(sec):",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_EnableCache(),
		   source,
		   new String[] {
			 "label", "Enable Caching:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_CacheType(),
		   source,
		   new String[] {
			 "label", "Cache Type:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_MaxNumberOfEntries(),
		   source,
		   new String[] {
			 "label", "Maximum Number Of Entries:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// As with the login timeout, the seconds unit appears only in the label text.
		addAnnotation
		  (getJdbcService_CacheInterval(),
		   source,
		   new String[] {
			 "label", "Cache Synchronization Interval(Second):",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_AS_MetaName(),
		   source,
		   new String[] {
			 "label", "Metaspace Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_AS_Discovery_Url(),
		   source,
		   new String[] {
			 "label", "Discovery URL:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_AS_ListenUrl(),
		   source,
		   new String[] {
			 "label", "Listen URL:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_AS_Rel_Capacity(),
		   source,
		   new String[] {
			 "label", "Relationship Capacity:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// This boolean uses the "Button" control rather than CheckBox.
		addAnnotation
		  (getJdbcService_AS_ReplicationAll(),
		   source,
		   new String[] {
			 "label", "Replication All:",
			 "type", "SRAttributeBindingField",
			 "control", "Button"
		   });
		addAnnotation
		  (getJdbcService_AS_DistributionRole(),
		   source,
		   new String[] {
			 "label", "Distribution Role:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getJdbcService_ERModel(),
		   source,
		   new String[] {
			 "label", "ER Model:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getXmlFileService_Active(),
		   source,
		   new String[] {
			 "label", "Active:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// Another ComboViewer entry; its choices come from the "value" string, two quoted items.
		addAnnotation
		  (getXmlFileService_DataFile(),
		   source,
		   new String[] {
			 "label", "Data File:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\""
		   });
		// Offers two quoted type choices for a string attribute that the model itself does not
		// restrict.
		addAnnotation
		  (getKeyPart_Type(),
		   source,
		   new String[] {
			 "label", "Type:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"String\",\"Integer\""
		   });
		addAnnotation
		  (getKeyPart_Length(),
		   source,
		   new String[] {
			 "label", "Length:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getKeyPart_Key(),
		   source,
		   new String[] {
			 "label", "Key:",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
		// The last control annotation, a CheckBox for the boolean required flag.
		addAnnotation
		  (getKeyPart_Is_Required(),
		   source,
		   new String[] {
			 "label", "Is Required:",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/resourcereference</b>.
	 */
	protected void createResourcereferenceAnnotations() {
		// All seventeen references in the package, every one of them a containment, receive this
		// marker with no details.
		String source = "http://tns.tibco.com/bw/annotations/resourcereference";
		addAnnotation
		  (getERModel_Applications(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getERModel_Relationships(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getERModel_Storages(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getApplicationFolder_Application(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getApplicationFolder_ApplicationFolder(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getApplication_Entity(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getEntity_KeyParts(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getRelationshipFolder_Relationship(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getRelationshipFolder_RelationshipFolder(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getRelationship_Participant(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getApplications_ApplicationFolder(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getApplications_Application(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getRelationships_RelationshipFolder(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getRelationships_Relationship(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getStorages_AdapterService(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getStorages_JdbcService(),
		   source,
		   new String[] {
		   });
		// The last of the seventeen references. A new reference needs an entry here to carry the
		// same marker.
		addAnnotation
		  (getStorages_XmlFileService(),
		   source,
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/resource</b>.
	 */
	protected void createResourceAnnotations() {
		// Thirteen classes are marked here; ERModel is the only class without this annotation.
		// Each entry has three pairs: isgenerate "yes", an empty fileExtension, and a type written
		// as the namespace URI in braces followed by the class name.
		String source = "http://tns.tibco.com/bw/annotations/resource";
		// The type value ends in "ApplicationFolder", the same name passed to initEClass, so
		// renaming a class means updating its string here too.
		addAnnotation
		  (applicationFolderEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}ApplicationFolder"
		   });
		addAnnotation
		  (applicationEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Application"
		   });
		addAnnotation
		  (entityEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity"
		   });
		addAnnotation
		  (relationshipFolderEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}RelationshipFolder"
		   });
		addAnnotation
		  (relationshipEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Relationship"
		   });
		addAnnotation
		  (participantEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant"
		   });
		addAnnotation
		  (adapterServiceEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}AdapterService"
		   });
		addAnnotation
		  (jdbcServiceEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}JdbcService"
		   });
		addAnnotation
		  (xmlFileServiceEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}XmlFileService"
		   });
		addAnnotation
		  (keyPartEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}KeyPart"
		   });
		addAnnotation
		  (applicationsEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Applications"
		   });
		addAnnotation
		  (relationshipsEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Relationships"
		   });
		// The last resource annotation, with a type value ending in the class name "Storages".
		addAnnotation
		  (storagesEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", "",
			 "type", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Storages"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/resource/name</b>.
	 */
	protected void createNameAnnotations() {
		// This source marks name-bearing attributes. Most entries carry the same label, type and
		// control pairs as the cbgeneralcontrol entries; ERModel's name attribute gets no entry
		// here.
		String source = "http://tns.tibco.com/bw/annotations/resource/name";
		addAnnotation
		  (getApplicationFolder_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getApplication_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getEntity_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getRelationshipFolder_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getRelationship_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getParticipant_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// The adapter service name is marked with empty details, so it carries no label or control
		// pairs.
		addAnnotation
		  (getAdapterService_Name(),
		   source,
		   new String[] {
		   });
		// JMS_Queue is also marked under the name source, with empty details.
		addAnnotation
		  (getAdapterService_JMS_Queue(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getJdbcService_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// The XML-file service name gets the marker without field details, as the adapter service
		// name does.
		addAnnotation
		  (getXmlFileService_Name(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getKeyPart_Name(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getApplications_ApplicationsName(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getRelationships_RelationshipsName(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		// The storages name is the last entry and carries the full label, type and control pairs.
		addAnnotation
		  (getStorages_StoragesName(),
		   source,
		   new String[] {
			 "label", "Name:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
	 */
	protected void createPasswordAnnotations() {
		// Exactly two attributes are marked as passwords, each with empty details: the JMS
		// password of the adapter service and the JDBC service password.
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation
		  (getAdapterService_JMS_Password(),
		   source,
		   new String[] {
        });
		// The JDBC password also has the cbgeneralcontrol TextBox entry added earlier; the two
		// annotations use different sources and coexist.
		addAnnotation
		  (getJdbcService_Password(),
		   source,
		   new String[] {
        });
	}

}
