/*
 * Converts a 5.x MapReduce activity configuration into a 6.x MapReduce model object. The
 * registry-called migrateActivity(context, ...) first creates the instance through the model
 * helper or the factory, then copies the connection reference and five string settings from config
 * indices 11 to 16. A setting holding a global variable reference is left unset here. The second
 * migrateActivity overload returns a byte-to-attribute map so the migration infrastructure can
 * move those references itself, which means both methods must agree on indices 12 to 16.
 */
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
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops.MapReduceActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
* Migrator for MapReduce Activity
*
*/
public class MapReduceActivityMigrator implements IBw5xActivityTypeMigrator, MapReduceActivityConfigProps, IBw5xActivityTypeResourceReferenceMigrator {
               
/**
 * Entry point: creation must come before configuration, because migrateConfig writes into the
 * instance that createMapReduceActivity returns.
 */
@Override
  public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
                throws UnSupportedMigrationException {
          ILogger logger = context.getLogger();
          // Index 0 holds the activity name, used here only to fill the log message.
          String activityName = configProps.getPropertyValueAsString((byte) 0);
          // If the key is missing, Messages returns the key wrapped in '!', so formatting still
          // runs and logs that text.
          String logMsg = MessageFormat.format(Messages.getString("MapReduceActivityMigrator.MapReduceActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
          logger.info(logMsg);
               
          //Create the 6.x MapReduce activity instance
          MapReduce mapReduce = createMapReduceActivity(logger);
          
          //Migrate the configuration
          migrateConfig(context, mapReduce, configProps, logger);
               
          // The configured object is returned as an EObject for the caller to place in the
          // migrated process.
          return mapReduce;
       }
  
  
/**
* This method will do the creation of the 6.x MapReduceActivity activity instance during migration.
* Passes the parameter logger to write logging information.
*/
  private MapReduce createMapReduceActivity(ILogger logger) {
          String logMsg = Messages.getString("MapReduceActivityMigrator.MapReduceActivity.migration.subtask.createMapReduceActivity.message"); //$NON-NLS-1$
          logger.info(logMsg);
          // Looks up the registry extension for the MapReduce EClass; the helper it supplies may
          // be null.
          BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
                          .getExtension(MongodbPackage.eINSTANCE.getMapReduce());
          BWActivityModelHelper activityModelHelper = modelExtension
                      .getModelHelper();
          MapReduce connection = null;
         // With a helper, the instance comes from it and is cast to MapReduce; without one, the
         // generated EMF factory creates a plain instance.
         if (activityModelHelper != null)
         {
               //A model helper is defined
                connection = (MapReduce) activityModelHelper.createInstance();
                            }
              else 
                {
               //No model helper is defined
                 connection = MongodbFactory.eINSTANCE.createMapReduce();
                }
              return connection;
        }
  
  
/**
* This method will do the configuration of the 6.x MapReduceActivity activity instance during
* migration. Passes the parameter logger to write logging information.
*/
  private void migrateConfig(IMigrationContext context, MapReduce mapReduce, ConfigProps configProps,
                  ILogger logger) {
          // log message for configuration
          String logMsg = Messages.getString("MapReduceActivityMigrator.MapReduceActivity.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
          logger.info(logMsg);
               
          //Connection Configuration
          String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps, (byte) 11, context, "MongoDBProperty");
          // Index 11 holds the shared-resource path, and CreateReferencePropertyForActivity turns
          // it into a process property name, or "" when no path is configured.
          mapReduce.setMongoDBConnection(property);
               
          // CollectionName Configuration
          String collectionName = configProps.getPropertyValueAsString((byte) 12);
          // A global variable reference is skipped, so the attribute keeps its default; the map
          // built below registers index 12 so the infrastructure can resolve it.
          if (!MigrationUtils.isGlobalVariableReference(collectionName))
                      {
                    mapReduce.setCollectionName(collectionName);
                      }
                      
          
          // ReadPreference Configuration
          String readPreference = configProps.getPropertyValueAsString((byte) 13);
           // Same rule as the collection name: a literal read preference is copied, and a global
           // variable reference is left for the mapped attribute at index 13.
           if (!MigrationUtils.isGlobalVariableReference(readPreference))
                 {
                        mapReduce.setReadPreference(readPreference);
                        }
               
          // MapFunction Configuration
          String mapFunction = configProps.getPropertyValueAsString((byte) 14);
         // The map function text is copied only when it is a literal; a reference is handled
         // through index 14.
         if (!MigrationUtils.isGlobalVariableReference(mapFunction))
                       {
                           mapReduce.setMapFunction(mapFunction);
                       }
               
         // ReduceFunction Configuration
               String reduceFunction = configProps.getPropertyValueAsString((byte) 15);
          // The reduce function follows the same rule, with index 15.
          if (!MigrationUtils.isGlobalVariableReference(reduceFunction))
                        {
                              mapReduce.setReduceFunction(reduceFunction);
                        }
               
          // FinalizeFunction Configuration
               String finalizeFunction = configProps.getPropertyValueAsString((byte) 16);
          // The finalize function follows the same rule, with index 16, the last index this
          // migrator reads.
          if (!MigrationUtils.isGlobalVariableReference(finalizeFunction))
                        {
                             mapReduce.setFinalizeFunction(finalizeFunction);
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
              // A new map is built on each call; its keys must match the indices read in
              // migrateConfig, or a global variable reference would never be mapped to an
              // attribute.
              Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
              // The collection name and read preference attributes come from the shared
              // WriteBaseClass and ReadBaseClass features, not from MapReduce-specific ones.
              activityGVMap.put((byte) 12, MongodbPackage.eINSTANCE
                              .getWriteBaseClass_CollectionName());
              activityGVMap.put((byte) 13, MongodbPackage.eINSTANCE
                               .getReadBaseClass_ReadPreference());
              // Indices 14 to 16 map to the three MapReduce function attributes, in the same order
              // migrateConfig reads them.
              activityGVMap.put((byte) 14, MongodbPackage.eINSTANCE
                               .getMapReduce_MapFunction());
              activityGVMap.put((byte) 15, MongodbPackage.eINSTANCE
                               .getMapReduce_ReduceFunction());
              activityGVMap.put((byte) 16, MongodbPackage.eINSTANCE
                               .getMapReduce_FinalizeFunction());
              
              // Index 11 is absent from the map; the connection is carried by the process property
              // created in migrateConfig instead.
              return activityGVMap;
            }
 }
