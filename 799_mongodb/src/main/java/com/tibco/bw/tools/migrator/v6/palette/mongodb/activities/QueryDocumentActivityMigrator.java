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
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops.QueryDocumentActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrates one 5.x query document activity. The first migrateActivity builds the 6.x model object.
 * The overload returns the property indices whose values may be global variable references, with
 * the attribute each one sets, so both must cover the same indices.
 */
public class QueryDocumentActivityMigrator implements IBw5xActivityTypeMigrator, QueryDocumentActivityConfigProps ,IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * This method migrates both the configuration data of the query document bw5
	 * activity instance element in the BW 5x activity instance to the 
	 * configuration for the corresponding activity (bw6 query document activity
	 * instance element)
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		
		// Property index 0 holds the activity name; it is used only in the log message.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		
		String logMsg = MessageFormat.format(Messages.getString("QueryActivityMigrator.QueryActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
		logger.info(logMsg);
		
		//create query activity
		QueryDocument queryActivity = createQueryDocumentActivity(logger);
		
		//set configuration for the query activity
		migrateConfig(context, queryActivity, configProps, logger);
		
		return queryActivity;
	}

	private QueryDocument createQueryDocumentActivity(final ILogger logger) {
		String logMsg = Messages.getString("QueryActivityMigrator.QueryActivity.migration.subtask.createQueryActivity.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		// The registry is looked up by the QueryDocument EClass, so the cast on the helper path
		// relies on that extension creating a QueryDocument.
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(MongodbPackage.eINSTANCE.getQueryDocument());
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		QueryDocument queryActivity = null;
		if (activityModelHelper != null) {
			queryActivity = (QueryDocument) activityModelHelper.createInstance();
		} else {
			// With no registered helper, a plain factory instance is returned carrying only model
			// defaults.
			queryActivity = MongodbFactory.eINSTANCE.createQueryDocument();
		}
		return queryActivity;
	}
	
	private void migrateConfig(IMigrationContext context, QueryDocument queryActivity,
			ConfigProps configProps, final ILogger logger) {
		
		String logMsg = Messages.getString("QueryActivityMigrator.QueryActivity.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		//set mongo db connection
		String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps, (byte) 11, context,"MongoDBProperty"); //$NON-NLS-1$
		queryActivity.setMongoDBConnection(property);
		
		//set collection name
		String collectionName = configProps.getPropertyValueAsString((byte) 12);
		// A global variable reference is left unset here. Index 12 is listed in the overload's
		// map, so that value is handled through the map instead.
		if(!MigrationUtils.isGlobalVariableReference(collectionName)){
			queryActivity.setCollectionName(collectionName);
		}
		
		//set query type
		String queryType = configProps.getPropertyValueAsString((byte) 13);
		if(!MigrationUtils.isGlobalVariableReference(queryType)){
			queryActivity.setQueryType(queryType);
		}
		
		//set read preference
		String readPreference = configProps.getPropertyValueAsString((byte) 14);
		if(!MigrationUtils.isGlobalVariableReference(readPreference)){
			queryActivity.setReadPreference(readPreference);
		}
		
		//set isGridFS
		String gridfs = configProps.getPropertyValueAsString((byte) 16);
		// The null check keeps the model default when the property is absent, because
		// Boolean.valueOf(null) would set false. Any text other than "true", ignoring case, also
		// becomes false.
		if(gridfs!=null && !MigrationUtils.isGlobalVariableReference(gridfs))
			queryActivity.setIsGridFS(Boolean.valueOf(gridfs));

		
		//set file query type
		String fielQueryType = configProps.getPropertyValueAsString((byte) 15);
		if(!MigrationUtils.isGlobalVariableReference(fielQueryType)){
			queryActivity.setFileQueryType(fielQueryType);
		}

	}

	/**
	 * Every index skipped above for holding a global variable reference needs an entry here.
	 * Collection name and read preference come from the read base class, not the write base class
	 * used by the remove and update migrators.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps,ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException {
	    Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
	    activityGVMap.put((byte) 12,MongodbPackage.eINSTANCE.getReadBaseClass_CollectionName());
	    activityGVMap.put((byte) 13,MongodbPackage.eINSTANCE.getQueryDocument_QueryType());
	    activityGVMap.put((byte) 14,MongodbPackage.eINSTANCE.getReadBaseClass_ReadPreference());
		activityGVMap.put((byte) 16,MongodbPackage.eINSTANCE.getQueryDocument_IsGridFS());
		activityGVMap.put((byte) 15,MongodbPackage.eINSTANCE.getQueryDocument_FileQueryType());

		return activityGVMap;
	}
}
