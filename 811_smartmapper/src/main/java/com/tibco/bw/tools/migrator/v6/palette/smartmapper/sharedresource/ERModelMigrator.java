/*
 * Converts a smart mapper ER model shared resource, given as an XML node tree, into an EMF ERModel
 * and saves it as a named-resource file beside the source resource. migrateAndWriteResource drives
 * the work: it finds the ER model element, fills the applications, relationships and storages
 * sections through helpers that walk child elements with XiChild iterators, sorts the participants
 * of every relationship, then derives the output path and writes the file. The folder helpers call
 * themselves for nested folder elements, so the built model mirrors the input's folder tree. Each
 * stage overwrites the shared logMsg field, and the error path formats that value into its
 * message, so the report names the stage that was last entered.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.KeyPartImpl;
import com.tibco.bw.tools.migrator.v6.palette.smartmapper.Messages;
import com.tibco.bw.tools.migrator.v6.palette.smartmapper.SMExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Holds no model state between calls apart from logMsg; every ERModel is built fresh inside
 * migrateAndWriteResource and handed off to the resource set when written.
 */
public class ERModelMigrator implements IBw5xSharedResourceTypeMigrator {

    /**
     * Last message written by a stage; the catch block in migrateAndWriteResource passes it into
     * the error text, so assigning it at the start of each stage is what makes the error name the
     * failing step.
     */
    public String logMsg;

    /**
     * Used twice: as the suffix of the written file name and as the key under which the JNDI
     * resource factory is registered, so both must stay the same value for the file to be saved
     * with that factory.
     */
    public static final String FILE_NAME_EXTENSION = "smartmapperermodel";

    /**
     * Only the directory part of uri is used, systemName becomes the file's base name, and
     * packageQName becomes the resource name. Any exception raised in the try block is logged and
     * rethrown wrapped in UnSupportedMigrationException, so callers see a single exception type
     * for all failures.
     */
    public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName,
            String systemName, String packageQName, ConfigProps configProps, XiNode sharedResource)
            throws UnSupportedMigrationException {
        ILogger logger = context.getLogger();
        logMsg = Messages.getString("smartmapper.sharedresource.task.message");
        logger.info(logMsg);
        try {	    
            // The ER model element is looked up under the first child of the shared resource node,
            // not under the node itself.
            XiNode xinode = sharedResource.getFirstChild();
            XiNode erModelNode = XiChild.getChild(xinode , SMExpandedNameConstants.ERMODEL_EN);
            ERModel erModel = SmartmapperFactory.eINSTANCE.createERModel();
            
            XiNode applicationsNode = XiChild.getChild(erModelNode, SMExpandedNameConstants.APPLICATIONS_EN);
            
            // Read up front so it can be passed to writeERModelResource as the description of the
            // written named resource.
            String ermodelDesc = XiChild.getString(erModelNode, SMExpandedNameConstants.DESCRIPTION_EN);
                        		   
            // Each section is optional; the container is created before its helper runs because
            // the helpers add straight into erModel.getApplications(), getRelationships() and so
            // on.
            if(null != applicationsNode) {            	
            	erModel.setApplications(SmartmapperFactory.eINSTANCE.createApplications());
                migrateApplicationsConfig(logger, erModel, applicationsNode);
            }            
           
            XiNode relationshipsNode = XiChild.getChild(erModelNode, SMExpandedNameConstants.RELATIONSHIPS_EN);
            if(null != relationshipsNode) {            	
            	erModel.setRelationships(SmartmapperFactory.eINSTANCE.createRelationships());
            	migrateRelationshipsConfig(logger, erModel, relationshipsNode);
            }

            XiNode storageNode = XiChild.getChild(erModelNode, SMExpandedNameConstants.STORAGE_EN);
            if(null != storageNode) {            	
            	erModel.setStorages(SmartmapperFactory.eINSTANCE.createStorages());                
                migrateStoragesConfig(logger, erModel, storageNode);
            }
            
            // Runs only after applications and relationships, including those inside folders, are
            // all loaded, so every relationship returned for the generator gets its participants
            // sorted once.
            EList<Relationship> elist =  erModel.getRelAllForGenerator();
			Iterator<Relationship> it = elist.iterator();
			while(it.hasNext())
			{
				Relationship r = it.next();
				r.sortParticipant();
			}

            // For uri "/proj/Resources/er.sharedresource" and systemName "Customer" this gives
            // "/proj/Resources/Customer.smartmapperermodel". A uri without "/" makes lastIndexOf
            // return -1, so substring throws and the catch wraps it.
            String bw6AbsPath = uri.substring(0, uri.lastIndexOf("/"));
			String bw6ResUri = bw6AbsPath + "/" + systemName + "."+ FILE_NAME_EXTENSION;
			writeERModelResource(context, erModel, bw6ResUri, packageQName, ermodelDesc);                            
            // Called after the file is written; it only logs a message and does not touch the
            // model or the file.
            migrateERModelResourceModuleProperty(logger, context, bw6ResUri, erModel, erModelNode);
           
        } catch (Exception e) {
            // The format argument is the previous logMsg, the message of the stage that was
            // running, so the error text tells which section failed.
            logMsg = MessageFormat.format(Messages.getString("smartmapper.sharedresource.task.error.message"),
                    logMsg);
            logger.info(logMsg);
            throw new UnSupportedMigrationException("migration BW Smartmapper sharedresource error", e);
        }
    }

    /**
     * Loads top-level application elements first, then application folder elements, into the
     * Applications container that the caller has already created.
     */
    private void migrateApplicationsConfig(ILogger logger, ERModel erModel, XiNode applicationsNode) throws Exception {
        logMsg = Messages.getString("smartmapper.sharedresource.ermodel.subtask.ApplicationsProperty.message");
        logger.info(logMsg);
        
        Iterator<XiNode> applicationNodes = XiChild.getIterator(applicationsNode, SMExpandedNameConstants.APPLICATION_EN);
        while (applicationNodes.hasNext()) {
            Application application = SmartmapperFactory.eINSTANCE.createApplication();
            XiNode applicationNode = applicationNodes.next();
            // Only non-null nodes produce an Application in the model; the object created for a
            // null node is dropped.
            if(applicationNode != null) {
            	migrateApplicationConfig(logger, application, applicationNode);
            	erModel.getApplications().getApplication().add(application);
            }
        }
        
        // The folder helper fills the container's live folder list in place, so nothing needs to
        // be set back on the model afterwards.
        Iterator<XiNode> applicationFolderNodes = XiChild.getIterator(applicationsNode, SMExpandedNameConstants.APPLICATIONFOLDER_EN);
        if(applicationFolderNodes != null){
        	EList<ApplicationFolder> applicationFolderList = erModel.getApplications().getApplicationFolder();
        	migrateApplicationFolderConfig(logger, applicationFolderList, applicationFolderNodes);
        }
    }

    /**
     * Shared by top-level applications and those inside folders. The name comes from the element's
     * first attribute and the ID child is read with no null check, so an application without an ID
     * ends the whole migration with UnSupportedMigrationException; the description is optional.
     */
    private void migrateApplicationConfig(ILogger logger, Application application, XiNode applicationNode) throws Exception {    	
    	String applicationName = applicationNode.getFirstAttribute().getStringValue();
    	application.setName(applicationName);
    	
    	String appId = XiChild.getChild(applicationNode, SMExpandedNameConstants.ID_EN).getStringValue();
    	application.setId(appId);
    	
    	XiNode descriptionNode = XiChild.getChild(applicationNode, SMExpandedNameConstants.DESCRIPTION_EN);
    	if(descriptionNode != null){
    		application.setDescription(descriptionNode.getStringValue());
    	}
    	Iterator<XiNode> entityNodes = XiChild.getIterator(applicationNode, SMExpandedNameConstants.ENTITY_EN);
        while (entityNodes.hasNext()) {
        	Entity entity = SmartmapperFactory.eINSTANCE.createEntity();
        	XiNode entityNode = entityNodes.next();
        	
        	String entityName = entityNode.getFirstAttribute().getStringValue();
        	entity.setName(entityName);
        	
        	String entityId = XiChild.getChild(entityNode, SMExpandedNameConstants.ID_EN).getStringValue();
        	entity.setId(entityId);
        	
        	// Decides where the entity's key parts come from: a single generated key part when the
        	// entity is managed automatically, otherwise the explicit key elements.
        	boolean isAutomatic = false;
        	
        	XiNode atutomaticNode = XiChild.getChild(entityNode, SMExpandedNameConstants.AUTOMATIC_EN);
        	if(atutomaticNode != null){
        		String automatic = atutomaticNode.getStringValue();
        		
            	// Boolean.valueOf accepts "true" in any case and treats anything else as false, so
            	// "TRUE" yields a managed entity with a generated key part, while "yes" leaves it
            	// unmanaged and the keys element is read instead.
            	if(CheckUtils.isNotEmpty(automatic)){
            		entity.setTIBCO_Managed_Entity(Boolean.valueOf(automatic));
                	if(Boolean.valueOf(automatic)){
                		isAutomatic = true;
                		entity.getKeyParts().add(KeyPartImpl.generateAutomaticKeyPart());
                	}
            	}
        	}
        	
        	// Reached when the automatic flag is missing, empty or not true; the keys element is
        	// then optional and, if absent, the entity gets no key parts.
        	if(!isAutomatic){
        		XiNode keysNode = XiChild.getChild(entityNode, SMExpandedNameConstants.KEYS_EN);
            	if(keysNode != null){        	
            		Iterator<XiNode> keyNodes = XiChild.getIterator(keysNode, SMExpandedNameConstants.KEY_EN);
            		while(keyNodes.hasNext()){
            			XiNode keyPartNode = keyNodes.next();
            			if(keyPartNode != null){
            				KeyPart keyPart = SmartmapperFactory.eINSTANCE.createKeyPart();
            				
                			String keyPartName = keyPartNode.getFirstAttribute().getStringValue();
                			keyPart.setName(keyPartName);
                			
                			String type = keyPartNode.getAttributeStringValue(SMExpandedNameConstants.TYPE_EN);
                			keyPart.setType(type);
                			
                			String length = keyPartNode.getAttributeStringValue(SMExpandedNameConstants.LENGTH_EN);
                			// The length attribute must be a decimal integer; a value such as
                			// "10a" throws NumberFormatException and aborts the migration.
                			keyPart.setLength(Integer.valueOf(length));
                			
                			String isKey = keyPartNode.getAttributeStringValue(SMExpandedNameConstants.ISKEY_EN);
                			// Key and required flags use the "Y" convention of stringToBoolean,
                			// unlike the automatic flag, which is read as true/false.
                			keyPart.setKey(stringToBoolean(isKey));
                			
                			String isRequired = keyPartNode.getAttributeStringValue(SMExpandedNameConstants.ISREQUIRED_EN);
                			keyPart.setIs_Required(stringToBoolean(isRequired));
                			
                			entity.getKeyParts().add(keyPart);
            			}            			
            		}        		
            	}
        	}
        	
        	application.getEntity().add(entity);
        }    	
    }
    
    /**
     * Each folder element becomes an ApplicationFolder holding its own applications and, through a
     * recursive call, its nested folders; recursion depth equals the folder nesting depth in the
     * input.
     */
    private void migrateApplicationFolderConfig(ILogger logger, EList<ApplicationFolder> applicationFolderList, Iterator<XiNode> applicationFolderNodes) throws Exception {    	
    	while(applicationFolderNodes.hasNext()){    	    		
    		XiNode applicationFolderNode = applicationFolderNodes.next();
    		// Created before the null check, but appended to the list only when the node is
    		// non-null.
    		ApplicationFolder applicationFolder = SmartmapperFactory.eINSTANCE.createApplicationFolder();
    		if(applicationFolderNode != null){        			
    			String applicationFolderName = applicationFolderNode.getFirstAttribute().getStringValue();
    			applicationFolder.setName(applicationFolderName);
 
    			Iterator<XiNode> applicationNodes = XiChild.getIterator(applicationFolderNode, SMExpandedNameConstants.APPLICATION_EN);
    			while(applicationNodes.hasNext()){    				
    				XiNode applicationNode = applicationNodes.next();
    				if(applicationNode != null){
    					Application application = SmartmapperFactory.eINSTANCE.createApplication();
    					migrateApplicationConfig(logger, application, applicationNode);
    					applicationFolder.getApplication().add(application);
    				}
    			}
    			
    			// Recurses with the new folder's own child list, so subfolders attach to this
    			// folder rather than to the parent list.
    			Iterator<XiNode> applicationFolderNodes_Loop = XiChild.getIterator(applicationFolderNode, SMExpandedNameConstants.APPLICATIONFOLDER_EN);
    			if(applicationFolderNodes_Loop != null){
    				EList<ApplicationFolder> applicationFolderList_Loop = applicationFolder.getApplicationFolder();
    				migrateApplicationFolderConfig(logger, applicationFolderList_Loop, applicationFolderNodes_Loop);
    			}            				
    		        				
        		// Appended only after its applications and subfolders are filled, so a parent
        		// folder is added after all of its descendants are built.
        		applicationFolderList.add(applicationFolder);
        	}
    	}    	
    }
    
    /**
     * Same two-pass shape as migrateApplicationsConfig: loose relationship elements first, then
     * relationship folders into the Relationships container created by the caller.
     */
    private void migrateRelationshipsConfig(ILogger logger, ERModel erModel, XiNode relationshipsNode) throws Exception {
        logMsg = Messages.getString("smartmapper.sharedresource.ermodel.subtask.RelationshipsProperty.message");
        logger.info(logMsg);
        
        Iterator<XiNode> relationshipNodes = XiChild.getIterator(relationshipsNode, SMExpandedNameConstants.RELATIONSHIP_EN);
        while(relationshipNodes.hasNext()){        	
        	XiNode relationshipNode = relationshipNodes.next();
        	if(relationshipNode != null){
        		Relationship relationship = SmartmapperFactory.eINSTANCE.createRelationship();
        		migrateRelationshipConfig(logger, relationship, relationshipNode);
        		erModel.getRelationships().getRelationship().add(relationship);
        	}
        }

        Iterator<XiNode> relationshipFolderNodes = XiChild.getIterator(relationshipsNode, SMExpandedNameConstants.RELATIONSHIPFOLDER_EN);
        if(relationshipFolderNodes != null){
        	EList<RelationshipFolder> relationshipFolderList = erModel.getRelationships().getRelationshipFolder();
        	migrateRelationshipFolderConfig(logger, relationshipFolderList, relationshipFolderNodes);
        }
    }

    /**
     * Name comes from the first attribute; the ID and relationship type children are read with no
     * null check, so both must be present or the migration fails, while the description is
     * optional.
     */
    private void migrateRelationshipConfig(ILogger logger, Relationship relationship, XiNode relationshipNode) throws Exception {    	
    	String relationshipName = relationshipNode.getFirstAttribute().getStringValue();
    	relationship.setName(relationshipName);
    	
    	String relId = XiChild.getChild(relationshipNode, SMExpandedNameConstants.ID_EN).getStringValue();
    	relationship.setId(relId);
    	
    	String relTypes = XiChild.getChild(relationshipNode, SMExpandedNameConstants.RELTYPES_EN).getStringValue();
    	relationship.setRelationship_Type(relTypes);
    	
    	XiNode descriptionNode = XiChild.getChild(relationshipNode, SMExpandedNameConstants.DESCRIPTION_EN);
    	if(descriptionNode != null){
    		relationship.setDescription(descriptionNode.getStringValue());
    	}
    	Iterator<XiNode> participantNodes = XiChild.getIterator(relationshipNode, SMExpandedNameConstants.PARTICIPANT_EN);
        while (participantNodes.hasNext()) {       	
        	XiNode participantNode = participantNodes.next();
        	if(participantNode != null){
        		Participant participant = SmartmapperFactory.eINSTANCE.createParticipant();
        		
        		String participantName = participantNode.getFirstAttribute().getStringValue();
        		participant.setName(participantName);
        		
        		// The participant refers to its entity by the entity element's text only; no check
        		// is made here that an entity with that name exists in the applications.
        		String entityName = XiChild.getChild(participantNode, SMExpandedNameConstants.ENTITY_EN).getStringValue();
        		participant.setEntity(entityName);
        		
        		// When the many element is absent the cardinality is left at the model's default;
        		// when present, only "true" in any case means many.
        		XiNode manyNode = XiChild.getChild(participantNode, SMExpandedNameConstants.MANY_EN);
        		if(manyNode != null){
        			participant.setCardinality_is_many(Boolean.valueOf(manyNode.getStringValue()));
        		}
        		
        		relationship.getParticipant().add(participant);
        	}
        }
    }
    
    /**
     * Mirrors migrateApplicationFolderConfig: each folder gets its relationships and, recursively,
     * its subfolders before it is appended to the given list.
     */
    private void migrateRelationshipFolderConfig(ILogger logger, EList<RelationshipFolder> relationshipFolderList, Iterator<XiNode> relationshipFolderNodes) throws Exception {
    	while(relationshipFolderNodes.hasNext()){        	
        	XiNode relationshipFolderNode = relationshipFolderNodes.next();
        	if(relationshipFolderNode != null){
        		RelationshipFolder relationshipFolder = SmartmapperFactory.eINSTANCE.createRelationshipFolder();
        		String relationshipFolderName = relationshipFolderNode.getFirstAttribute().getStringValue();
        		relationshipFolder.setName(relationshipFolderName);
        		
        		Iterator<XiNode> relationshipNodes = XiChild.getIterator(relationshipFolderNode, SMExpandedNameConstants.RELATIONSHIP_EN);
        		while(relationshipNodes.hasNext()){        			
        			XiNode relationshipNode = relationshipNodes.next();
        			if(relationshipNode != null){
        				Relationship relationship = SmartmapperFactory.eINSTANCE.createRelationship();
                		migrateRelationshipConfig(logger, relationship, relationshipNode);
                		relationshipFolder.getRelationship().add(relationship);
        			}        			
        		}
        		
        		Iterator<XiNode> relationshipFolderNodes_Loop = XiChild.getIterator(relationshipFolderNode, SMExpandedNameConstants.RELATIONSHIPFOLDER_EN);
            	if(relationshipFolderNodes_Loop != null){
            		EList<RelationshipFolder> relationshipFolderList_Loop = relationshipFolder.getRelationshipFolder();
            		migrateRelationshipFolderConfig(logger, relationshipFolderList_Loop, relationshipFolderNodes_Loop);
            	}            				
        		                		            				
        		relationshipFolderList.add(relationshipFolder);
        	}
        }
    }
    
    /**
     * Handles three storage kinds in a fixed order. The JDBC and file services are added to the
     * ERModel's own service lists, not to the Storages container the caller creates, and adapter
     * service elements are only iterated.
     */
    private void migrateStoragesConfig(ILogger logger, ERModel erModel, XiNode storageNode) throws Exception {
        logMsg = Messages.getString("smartmapper.sharedresource.ermodel.subtask.StoragesProperty.message");
        logger.info(logMsg);
        
        Iterator<XiNode> jdbcServiceNodes = XiChild.getIterator(storageNode, SMExpandedNameConstants.JDBCSERVICE_EN);
        if(jdbcServiceNodes != null){
        	migrateJdbcServiceConfig(logger, erModel, jdbcServiceNodes);
        }
        
        Iterator<XiNode> adapterServiceNodes = XiChild.getIterator(storageNode, SMExpandedNameConstants.ADAPTERSERVICE_EN);
        if(adapterServiceNodes != null){
        	migrateAdapterServiceConfig(logger, erModel, adapterServiceNodes);
        }
        
        Iterator<XiNode> fileServiceNodes = XiChild.getIterator(storageNode, SMExpandedNameConstants.FILESERVICE_EN);
        if(fileServiceNodes != null){
        	migrateFileServiceConfig(logger, erModel, fileServiceNodes);
        }
    }

    /**
     * Replacement driver classes chosen by getSuitableDriver when the JDBC URL names a known
     * database.
     */
    final String MYSQL_DRIVER  			= "com.mysql.jdbc.Driver";
    final String ORACLE_DRIVER 			= "oracle.jdbc.OracleDriver";
    final String SQLSERVER_DRIVER 		= "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    final String TIBCO_DRIVER_PREFIX  	= "gartetec";
    
    private String getSuitableDriver(String driver, String url){
    	if( null == url){
    		return driver;
    	}else{
    		String _url = url.toLowerCase();
    		if(_url.indexOf(TIBCO_DRIVER_PREFIX) > -1){
    			return driver;
    		}else if(_url.indexOf("mysql") > -1){
    			return MYSQL_DRIVER;
    		}else if(_url.indexOf("oracle") > -1){
    			return ORACLE_DRIVER;
    		}else if(_url.indexOf("sqlserver") > -1){
    			return SQLSERVER_DRIVER;
    		}
    	}
    	return driver;    	
    }
    
    /**
     * Every child element is optional and is copied only when its text is non-empty, so absent
     * fields keep the model's defaults. Numeric fields go through Integer.valueOf and throw
     * NumberFormatException on non-numeric text; boolean fields treat only "true", in any case, as
     * true.
     */
    private void migrateJdbcServiceConfig(ILogger logger, ERModel erModel, Iterator<XiNode> jdbcServiceNodes ) throws Exception {
        while (jdbcServiceNodes.hasNext()) {        	
        	XiNode jdbcServiceNode = jdbcServiceNodes.next();
        	if(jdbcServiceNode != null){
        		JdbcService jdbcService = SmartmapperFactory.eINSTANCE.createJdbcService();
        		
        		String jdbcServiceName = jdbcServiceNode.getFirstAttribute().getStringValue();
        		jdbcService.setName(jdbcServiceName);

                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CONNECTIONPOOLSIZE_EN))) {
                	jdbcService.setConnection_Pool_Size(Integer.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CONNECTIONPOOLSIZE_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.LOGINTIMEOUT_EN))) {
                	jdbcService.setLogin_Timeout(Integer.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.LOGINTIMEOUT_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHEMAXSIZE_EN))) {
                	jdbcService.setMaxNumberOfEntries(Integer.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHEMAXSIZE_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHESYNCINTERVALSECS_EN))) {
                	jdbcService.setCacheInterval(Integer.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHESYNCINTERVALSECS_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHEENABLED_EN))) {
                	jdbcService.setEnableCache(Boolean.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHEENABLED_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHETYPE_EN))) {
                	jdbcService.setCacheType(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.CACHETYPE_EN));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.METASPACENAME_EN))) {
                	jdbcService.setAS_MetaName(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.METASPACENAME_EN));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.RELATIONSHIPCAPACITY_EN))) {
                	jdbcService.setAS_Rel_Capacity(Integer.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.RELATIONSHIPCAPACITY_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.DISTRIBUTIONROLE_EN))) {
                	jdbcService.setAS_DistributionRole(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.DISTRIBUTIONROLE_EN));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.ACTIVE_EN))) {
                	jdbcService.setActive(Boolean.valueOf(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.ACTIVE_EN)));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.DATABASE_EN))) {
                	jdbcService.setDatabase(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.DATABASE_EN));
                } 
                
                // Both start null so getSuitableDriver can tell a missing URL from a present one;
                // the URL is stored on the service only when present.
                String driver = null;
                String url = null;
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.JDBCDRIVER_EN))) {
                	driver = migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.JDBCDRIVER_EN);
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.JDBCURL_EN))) {
                	url = migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.JDBCURL_EN);
                	jdbcService.setJDBC_URL_String(url);
                }
                
                // The driver class is set even when neither driver nor URL was given, in which
                // case it is set to null.
                driver = this.getSuitableDriver(driver, url);
                jdbcService.setJDBC_Driver_Class(driver);
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.USER_EN))) {
                	jdbcService.setUser(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.USER_EN));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.PASSWORD_EN))) {
                	jdbcService.setPassword(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.PASSWORD_EN));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.DISCOVERYURL_EN))) {
                	jdbcService.setAS_Discovery_Url(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.DISCOVERYURL_EN));
                }
                if(CheckUtils.isNotEmpty(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.LISTENURL_EN))) {
                	jdbcService.setAS_ListenUrl(migrateCommonFiled(jdbcServiceNode, SMExpandedNameConstants.LISTENURL_EN));
                }

                erModel.getJdbcService().add(jdbcService);
            }
        }
    }

    private void migrateAdapterServiceConfig(ILogger logger, ERModel erModel, Iterator<XiNode> adapterServiceNodes) throws Exception {
        while (adapterServiceNodes.hasNext()) {
        	adapterServiceNodes.next();
        	// Adapter services are not migrated.
            
        }
    }
    
    /**
     * Each file service element becomes an XmlFileService with its name from the first attribute
     * and an optional data file path and active flag.
     */
    private void migrateFileServiceConfig(ILogger logger, ERModel erModel, Iterator<XiNode> fileServiceNodes) throws Exception {
    	while (fileServiceNodes.hasNext()) {
    		XiNode fileServiceNode = fileServiceNodes.next();
    		if(fileServiceNode != null){
    			XmlFileService fileService = SmartmapperFactory.eINSTANCE.createXmlFileService();
    			
    			String fileServiceName = fileServiceNode.getFirstAttribute().getStringValue();
    			fileService.setName(fileServiceName);
    			
    			if(CheckUtils.isNotEmpty(migrateCommonFiled(fileServiceNode, SMExpandedNameConstants.FILEPATH_EN))) {
        			fileService.setDataFile(migrateCommonFiled(fileServiceNode, SMExpandedNameConstants.FILEPATH_EN));
                }
    			if(CheckUtils.isNotEmpty(migrateCommonFiled(fileServiceNode, SMExpandedNameConstants.ACTIVE_EN))) {
                	fileService.setActive(Boolean.valueOf(migrateCommonFiled(fileServiceNode, SMExpandedNameConstants.ACTIVE_EN)));
                }
    	    	
    	    	// Added to the ERModel's XML file service list directly, matching how JDBC
    	    	// services are stored.
    	    	erModel.getXmlFileService().add(fileService);
    	    }            
        }
    }
    
    /**
     * Wraps the ERModel as the configuration of a NamedResource typed with the ER model QName,
     * named after the package and carrying the model description, then saves it through the
     * migration context's resource set.
     */
    private void writeERModelResource(IMigrationContext context, ERModel erModel, String bw6ResPath, String packageQName, String ermodelDesc) {
    	NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
    	namedResource.setConfiguration(erModel);
    	namedResource.setType(SmartmapperConstants.ERMODEL_QNAME);
    	namedResource.setName(packageQName);
    	namedResource.setDescription(ermodelDesc);
    	    	
    	NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
    	document.setNamedResource(namedResource);
    	    	
    	ResourceSet resourceSet = context.getResourceSet();
    	// Must happen before createResource so the resource set picks JndiResourceFactoryImpl for
    	// this extension; put replaces any earlier entry, so running this for every migrated
    	// resource is harmless.
    	resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
    	// createFileURI treats the path as a file system path, which is why the caller builds it
    	// from the source uri's directory.
    	Resource res = resourceSet.createResource(URI.createFileURI(bw6ResPath));
    	res.getContents().add(namedResource);
    	MigrationUtils.write(res);
    }

    /**
     * Only logs a message; the local logMsg hides the field, so the field keeps the message of the
     * last section stage that ran.
     */
    private void migrateERModelResourceModuleProperty(ILogger logger, IMigrationContext context, String bw6ResUri, ERModel erModel,XiNode erModelNode) throws Exception {
        String logMsg = Messages
                .getString("SMSharedResourceMigrator.migrationERModel.subtask.migrationModuleProperties.message");
        logger.info(logMsg);
    }

    /**
     * Exact, case-sensitive match on "Y": "y", "Yes", "true" and null all give false.
     */
    private boolean stringToBoolean(final String flag){
    	if("Y".equals(flag)){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * Returns the text of the named child element, or null when there is no such child; callers
     * pair it with CheckUtils.isNotEmpty and call it a second time to read the value.
     */
    private String migrateCommonFiled(XiNode parentNode, ExpandedName expandedname) {
        XiNode xiNode = XiChild.getChild(parentNode, expandedname);
        if (xiNode != null) {
            return xiNode.getStringValue();
        }
        return null;
    }

}
