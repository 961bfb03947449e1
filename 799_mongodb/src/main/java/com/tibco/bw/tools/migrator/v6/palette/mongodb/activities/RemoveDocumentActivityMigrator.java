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
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops.RemoveDocumentActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrates one 5.x remove document activity. The overload below lists the attributes whose values
 * may arrive as global variable references.
 */
public class RemoveDocumentActivityMigrator implements IBw5xActivityTypeMigrator, RemoveDocumentActivityConfigProps ,IBw5xActivityTypeResourceReferenceMigrator{

	/**
	 * This method migrates both the configuration data of the remove document bw5
	 * activity instance element in the BW 5x activity instance to the 
	 * configuration for the corresponding activity (bw6 remove document activity
	 * instance element)
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		
		// Index 0 is the activity name, used only for logging.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		
		String logMsg = MessageFormat.format(Messages.getString("RemoveActivityMigrator.RemoveActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
		logger.info(logMsg);
		
		//create remove activity
		RemoveDocument removeDocument = createRemoveDocumentActivity(logger);
		
		//set configuration for the created remove activity
		migrateConfig(context, removeDocument, configProps, logger);
		
		return removeDocument;
	}

	private RemoveDocument createRemoveDocumentActivity(final ILogger logger) {
		String logMsg = Messages.getString("RemoveActivityMigrator.RemoveActivity.migration.subtask.createRemoveActivity.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		// The helper path is tried first and its result is cast, so the extension registered for
		// RemoveDocument must create a RemoveDocument.
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(MongodbPackage.eINSTANCE.getRemoveDocument());
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		RemoveDocument removeDocument = null;
		if (activityModelHelper != null) {
			removeDocument = (RemoveDocument) activityModelHelper.createInstance();
		} else {
			// Fallback when no helper is registered: a bare factory instance holding model
			// defaults.
			removeDocument = MongodbFactory.eINSTANCE.createRemoveDocument();
		}
		return removeDocument;
	}
	
	private void migrateConfig(IMigrationContext context, RemoveDocument removeDocument,
			ConfigProps configProps, final ILogger logger) {
		String logMsg = Messages.getString("RemoveActivityMigrator.RemoveActivity.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		//set mongo db connection
		String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps, (byte) 11, context,"MongoDBProperty"); //$NON-NLS-1$
		removeDocument.setMongoDBConnection(property);
		
		//set collection name
		String collectionName = configProps.getPropertyValueAsString((byte) 12);
		if(!MigrationUtils.isGlobalVariableReference(collectionName)){
			removeDocument.setCollectionName(collectionName);
		}
		
		//set write concern
		String writeConcern = configProps.getPropertyValueAsString((byte) 13);
		if(!MigrationUtils.isGlobalVariableReference(writeConcern)){
			removeDocument.setWriteConcern(writeConcern);
		}
		
		//set continue on error
		String continueOnError = configProps.getPropertyValueAsString((byte) 14);
		// Skipped when absent so the model default stays. parseBoolean turns anything but "true",
		// ignoring case, into false; for example "yes" gives false.
		if(null!=continueOnError && !MigrationUtils.isGlobalVariableReference(continueOnError))
			removeDocument.setContinueOnError(Boolean.parseBoolean(continueOnError));

		//set isGridFS
		String isGridFS = configProps.getPropertyValueAsString((byte) 15);
		// Same null rule as above. Boolean.valueOf gives the same result as parseBoolean for any
		// non-null text.
		if(null!=isGridFS && !MigrationUtils.isGlobalVariableReference(isGridFS))
			removeDocument.setIsGridFS(Boolean.valueOf(isGridFS));
	}

	/**
	 * Keys must match the indices read in migrateConfig. Here 14 is continue on error and 15 is
	 * isGridFS, while the query migrator reads read preference from 14 and isGridFS from 16, so
	 * indices cannot be copied between migrators.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps,ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException {
	    Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
	    activityGVMap.put((byte) 12,MongodbPackage.eINSTANCE.getWriteBaseClass_CollectionName());
	    activityGVMap.put((byte) 13,MongodbPackage.eINSTANCE.getWriteBaseClass_WriteConcern());
	    activityGVMap.put((byte) 15,MongodbPackage.eINSTANCE.getRemoveDocument_IsGridFS());
	    activityGVMap.put((byte) 14,MongodbPackage.eINSTANCE.getWriteBaseClass_ContinueOnError());

		return activityGVMap;
	}
	
}
