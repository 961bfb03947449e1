package com.tibco.bw.tools.migrator.v6.palette.mongodb.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops.UpdateDocumentActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrates one 5.x update document activity. Unlike the remove migrator, it reads no GridFS flag,
 * so only indices 11 to 14 are used.
 */
public class UpdateDocumentActivityMigrator implements IBw5xActivityTypeMigrator, UpdateDocumentActivityConfigProps ,IBw5xActivityTypeResourceReferenceMigrator{

	/**
	 * This method migrates both the configuration data of the update document bw5
	 * activity instance element in the BW 5x activity instance to the 
	 * configuration for the corresponding activity (bw6 update document activity
	 * instance element)
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		
		// Index 0 is the activity name, used only for logging.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		
		String logMsg = MessageFormat.format(Messages.getString("UpdateActivityMigrator.UpdateActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
		logger.info(logMsg);
		
		//create update activity
		UpdateDocument updateDocument = createUpdateDocumentActivity(logger);
		
		//set configuration for the migrated update activity
		migrateConfig(context, updateDocument, configProps, logger);
		
		return updateDocument;
	}

	private UpdateDocument createUpdateDocumentActivity(final ILogger logger) {
		String logMsg = Messages.getString("UpdateActivityMigrator.UpdateActivity.migration.subtask.createUpdateActivity.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		// The extension is looked up by the UpdateDocument EClass; the helper's instance is cast
		// to UpdateDocument below.
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(MongodbPackage.eINSTANCE.getUpdateDocument());
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		UpdateDocument updateDocument = null;
		if (activityModelHelper != null) {
			updateDocument = (UpdateDocument) activityModelHelper.createInstance();
		} else {
			// Without a registered helper, a bare factory instance with model defaults is
			// returned.
			updateDocument = MongodbFactory.eINSTANCE.createUpdateDocument();
		}
		return updateDocument;
	}
	
	private void migrateConfig(IMigrationContext context, UpdateDocument updateDocument,
			ConfigProps configProps, final ILogger logger) {
		String logMsg = Messages.getString("UpdateActivityMigrator.UpdateActivity.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		//set mongo db connection
		String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps, (byte) 11, context,"MongoDBProperty"); //$NON-NLS-1$
		updateDocument.setMongoDBConnection(property);
		
		//set collection name
		String collectionName = configProps.getPropertyValueAsString((byte) 12);
		// Global variable references are left unset here; index 12 is covered by the overload's
		// map.
		if(!MigrationUtils.isGlobalVariableReference(collectionName)){
			updateDocument.setCollectionName(collectionName);
		}
		
		//set write concern
		String writeConcern = configProps.getPropertyValueAsString((byte) 13);
		if(!MigrationUtils.isGlobalVariableReference(writeConcern)){
			updateDocument.setWriteConcern(writeConcern);
		}
		
		//set continue on error
		String continueOnError = configProps.getPropertyValueAsString((byte) 14);
		// The null check keeps the model default when the property is absent. Any text other than
		// "true", ignoring case, becomes false.
		if(continueOnError !=null && !MigrationUtils.isGlobalVariableReference(continueOnError))
			updateDocument.setContinueOnError(Boolean.parseBoolean(continueOnError));
			
	}

	/**
	 * Each index skipped above for holding a global variable reference needs an entry here. All
	 * three attributes come from the write base class.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps,ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException {
	    Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
	    activityGVMap.put((byte) 12,MongodbPackage.eINSTANCE.getWriteBaseClass_CollectionName());
	    activityGVMap.put((byte) 13,MongodbPackage.eINSTANCE.getWriteBaseClass_WriteConcern());
	    activityGVMap.put((byte) 14,MongodbPackage.eINSTANCE.getWriteBaseClass_ContinueOnError());
	    
		return activityGVMap;
	}
}
