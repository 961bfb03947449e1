/*
 * Builds instances of the smartmapper model classes for EMF. init first asks the global EPackage
 * registry for a factory under the package namespace URI. It constructs a new factory only when
 * none is registered or the lookup fails. create dispatches on an EClass's classifier ID to one
 * typed create method per model class. The Applications, Relationships and Storages containers
 * come back with default names already set, while the other objects start with their field
 * defaults.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SmartmapperFactoryImpl extends EFactoryImpl implements SmartmapperFactory {

	/**
	 * Returns the registered factory when there is one, so callers share the instance the package
	 * was set up with; any exception during lookup is logged through EcorePlugin and a new,
	 * unregistered factory is returned instead.
	 */
	public static SmartmapperFactory init() {
		try {
			SmartmapperFactory theSmartmapperFactory = (SmartmapperFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/smartmapper"); 
			if (theSmartmapperFactory != null) {
				return theSmartmapperFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Also reached when the registry returns null without throwing.
		return new SmartmapperFactoryImpl();
	}

	public SmartmapperFactoryImpl() {
		super();
	}

	/**
	 * Serves EMF's generic creation path: the classifier ID picks the typed method, so an EClass
	 * whose ID equals ER_MODEL yields a new ERModelImpl.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SmartmapperPackage.ER_MODEL:
				return createERModel();
			case SmartmapperPackage.APPLICATION_FOLDER:
				return createApplicationFolder();
			case SmartmapperPackage.APPLICATION:
				return createApplication();
			case SmartmapperPackage.ENTITY:
				return createEntity();
			case SmartmapperPackage.RELATIONSHIP_FOLDER:
				return createRelationshipFolder();
			case SmartmapperPackage.RELATIONSHIP:
				return createRelationship();
			case SmartmapperPackage.PARTICIPANT:
				return createParticipant();
			case SmartmapperPackage.ADAPTER_SERVICE:
				return createAdapterService();
			case SmartmapperPackage.JDBC_SERVICE:
				return createJdbcService();
			case SmartmapperPackage.XML_FILE_SERVICE:
				return createXmlFileService();
			case SmartmapperPackage.KEY_PART:
				return createKeyPart();
			case SmartmapperPackage.APPLICATIONS:
				return createApplications();
			case SmartmapperPackage.RELATIONSHIPS:
				return createRelationships();
			case SmartmapperPackage.STORAGES:
				return createStorages();
			default:
				// An unlisted ID fails fast with the class name in the message rather than
				// returning null.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ERModel createERModel() {
		ERModelImpl erModel = new ERModelImpl();
		return erModel;
	}

	public ApplicationFolder createApplicationFolder() {
		ApplicationFolderImpl applicationFolder = new ApplicationFolderImpl();
		return applicationFolder;
	}

	public Application createApplication() {
		ApplicationImpl application = new ApplicationImpl();
		return application;
	}

	public Entity createEntity() {
		EntityImpl entity = new EntityImpl();
		return entity;
	}

	public RelationshipFolder createRelationshipFolder() {
		RelationshipFolderImpl relationshipFolder = new RelationshipFolderImpl();
		return relationshipFolder;
	}

	public Relationship createRelationship() {
		RelationshipImpl relationship = new RelationshipImpl();
		return relationship;
	}

	public Participant createParticipant() {
		ParticipantImpl participant = new ParticipantImpl();
		return participant;
	}

	public AdapterService createAdapterService() {
		AdapterServiceImpl adapterService = new AdapterServiceImpl();
		return adapterService;
	}

	public JdbcService createJdbcService() {
		JdbcServiceImpl jdbcService = new JdbcServiceImpl();
		return jdbcService;
	}

	public XmlFileService createXmlFileService() {
		XmlFileServiceImpl xmlFileService = new XmlFileServiceImpl();
		return xmlFileService;
	}

	public KeyPart createKeyPart() {
		KeyPartImpl keyPart = new KeyPartImpl();
		return keyPart;
	}

	public Applications createApplications() {
		ApplicationsImpl applications = new ApplicationsImpl();
		// Set at creation, so eIsSet on the name feature reports true for a brand-new instance.
		applications.setApplicationsName("Applications");
		return applications;
	}

	/**
	 * RelationshipsImpl's constructor is protected, so code outside this package obtains one
	 * through this method; the name goes through the setter, which sends a notification only if
	 * adapters are attached.
	 */
	public Relationships createRelationships() {
		RelationshipsImpl relationships = new RelationshipsImpl();
		relationships.setRelationshipsName("Relationships");
		return relationships;
	}

	public Storages createStorages() {
		StoragesImpl storages = new StoragesImpl();
		// Same pattern as the other containers: the default name "Storages" is in place before the
		// object is returned.
		storages.setStoragesName("Storages");
		return storages;
	}

	public SmartmapperPackage getSmartmapperPackage() {
		// Returns the package this factory instance is attached to, cast to the typed interface.
		return (SmartmapperPackage)getEPackage();
	}

	@Deprecated
	public static SmartmapperPackage getPackage() {
		// A static route to the package singleton that does not depend on which factory instance
		// asks.
		return SmartmapperPackage.eINSTANCE;
	}

}
