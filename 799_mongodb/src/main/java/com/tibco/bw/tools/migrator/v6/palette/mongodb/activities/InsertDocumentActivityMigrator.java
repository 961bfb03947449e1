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
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops.InsertDocumentActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
* Migrator for InsertDocument Activity
*
*/
public class InsertDocumentActivityMigrator implements IBw5xActivityTypeMigrator, InsertDocumentActivityConfigProps,
                                              IBw5xActivityTypeResourceReferenceMigrator {
 
/**
* This method will migrate the 5.x InsertDocument Activity to 6.x InsertDocument Activity. This method
* will be called by Activity registry for migration.
*/
 @Override
 public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
               throws UnSupportedMigrationException {
         ILogger logger = context.getLogger();
         // Property id 0 holds the 5.x activity name, used here only in the log message.
         String activityName = configProps.getPropertyValueAsString((byte) 0);
         String logMsg = MessageFormat.format(Messages.getString("InsertActivityMigrator.InsertActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
         logger.info(logMsg);
         
         //Create the 6.x InsertDocument activity instance
         InsertDocument insertDocument = createInsertDocumentActivity(logger);
         //Migrate the configuration
         migrateConfig(context, insertDocument, configProps, logger);
        
         return insertDocument;
       }
 
/**
* This method will do the creation of the 6.x InsertDocument activity instance during migration.
* Passes the parameter logger to write logging information.
*/
 private InsertDocument createInsertDocumentActivity(ILogger logger) {
         String logMsg = Messages.getString("InsertActivityMigrator.InsertActivity.migration.subtask.createInsertActivity.message"); //$NON-NLS-1$
         logger.info(logMsg);
         // Prefers the model helper registered for this activity type and falls back to the EMF
         // factory when none is registered.
         BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
                         .getExtension(MongodbPackage.eINSTANCE.getInsertDocument());
         BWActivityModelHelper activityModelHelper = modelExtension
                         .getModelHelper();
         InsertDocument insertDocument = null;
         if (activityModelHelper != null)
         {
               //A model helper is defined
               insertDocument = (InsertDocument) activityModelHelper.createInstance();
         }
         else 
         {
               //No model helper is defined
               insertDocument = MongodbFactory.eINSTANCE.createInsertDocument();
         }
         return insertDocument;
       }
 
/**
* This method will do the configuration of the 6.x InsertDocument activity instance during
* migration. Passes the parameter logger to write logging information.
*/
 private void migrateConfig(IMigrationContext context, InsertDocument insertDocument, ConfigProps configProps,
               ILogger logger) {
         // log message for configuration
         String logMsg = Messages.getString("InsertActivityMigrator.InsertActivity.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
         logger.info(logMsg);
         
         // MongoDBConnection Configuration
         String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps, (byte) 11, context, "MongoDBProperty");
         // Id 11 holds the 5.x shared-resource path; the value stored is the name of the process
         // property created from it.
         insertDocument.setMongoDBConnection(property);
         
         // CollectionName Configuration
         String collectionName = configProps.getPropertyValueAsString((byte) 12);
         // Global-variable references are left unset; ids 12 to 15 are all returned in the map
         // below so the infrastructure fills them in.
         if (!MigrationUtils.isGlobalVariableReference(collectionName))
         {
               insertDocument.setCollectionName(collectionName);
         }
 
         // WriteConcern Configuration
         String writeConcern = configProps.getPropertyValueAsString((byte) 13);
         if (!MigrationUtils.isGlobalVariableReference(writeConcern))
         {
               insertDocument.setWriteConcern(writeConcern);
         }
 
         // ContinueOnError Configuration
         String continueOnError = configProps.getPropertyValueAsString((byte) 14);
         // Null is checked before parsing; parseBoolean gives true only for "true" in any letter
         // case, so any other text, such as "yes", becomes false.
         if (continueOnError != null && !MigrationUtils.isGlobalVariableReference(continueOnError))
         {
               insertDocument.setContinueOnError(Boolean.parseBoolean(continueOnError));
         }
 
         // isGridFS Configuration
         String isGridFS = configProps.getPropertyValueAsString((byte) 15);
         if (isGridFS != null && !MigrationUtils.isGlobalVariableReference(isGridFS))
         {
               // Boolean.valueOf follows the same rule: only "true", ignoring case, becomes true.
               insertDocument.setIsGridFS(Boolean.valueOf(isGridFS));
         }
  }
 
/**
* This method will do the activity reference to global variable mapping. If reference
* to global variable is present, it will collect the same into Map. This map will be
* used by migration infrastructure to migrate the reference to global variables
*/
 @Override
 public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
               throws UnSupportedMigrationException {
         // Keys are 5.x property ids and must equal the ids read in migrateConfig, or a
         // global-variable reference would land on the wrong attribute.
         Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
         activityGVMap.put((byte) 12, MongodbPackage.eINSTANCE
                         .getWriteBaseClass_CollectionName());
         activityGVMap.put((byte) 13, MongodbPackage.eINSTANCE
                                 .getWriteBaseClass_WriteConcern());
         activityGVMap.put((byte) 14, MongodbPackage.eINSTANCE
                                 .getWriteBaseClass_ContinueOnError());
                    activityGVMap.put((byte) 15, MongodbPackage.eINSTANCE
                                        .getInsertDocument_IsGridFS());
         return activityGVMap;
       }
 
}
