/*
 * Migrates a Mapper activity. migrateActivity logs the name, creates a Mapper model, and then sets
 * the model's input QName from the old activity's output schema term. migrateInputElement converts
 * that term only when the activity has an output term with a schema. It converts the term to an
 * XSD element declaration through MigrationUtils and stores the element's namespace and name as
 * the input QName. Any missing piece leaves the input QName unset without an error.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.mapper.MapperActivity;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.text.MessageFormat;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class MapperActivityMigrator implements IBw5xActivityTypeMigrator
{
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
    {
        final String activityName = configProps.getPropertyValueAsString((byte) 0);

        ILogger logger = context.getLogger();
        final String logMsg = MessageFormat.format(Messages.getString("MapperActivityMigrator.migration.task.name.message"), activityName);
        logger.debug(logMsg);

        Mapper mapper = createMapperActivity(logger);
        migrateInputElement(context, activityReport, mapper);
        
        return mapper;
    }

    /**
     * Prefers the registered model helper's createInstance and falls back to the EMF factory when
     * the extension has no helper.
     */
    private Mapper createMapperActivity(ILogger logger)
    {
   	 	final GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
	    final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(GeneralActivitiesPackage.eINSTANCE.getMapper());
	    final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
	   	Mapper mapper = null;
	   	if(activityModelHelper != null){
	    	mapper = (Mapper) modelExtension.getModelHelper().createInstance();
	   	}else{
	   		mapper = factory.createMapper();
	   	}
        final String logMsg = Messages.getString("MapperActivityMigrator.migration.subtask.createMapperActivity.message");
        logger.debug(logMsg);
        return mapper;
    }

    private void migrateInputElement(IMigrationContext context, ActivityReport activityReport, Mapper mapper){
    	 // The report must hold a MapperActivity; any other activity type makes this cast throw
    	 // ClassCastException.
    	 final MapperActivity bw5MapperActivity = (MapperActivity) activityReport.getActivity();
    	 
         final SmParticleTerm outputSmPartTerm =  bw5MapperActivity.getOutputTerm();
         if (outputSmPartTerm != null) {
         	final SmSchema smSchema = outputSmPartTerm.getSchema();
 			if(smSchema != null){
 				 // The old activity's output term is converted and written with true as the last
 				 // argument, so what the old mapper produced becomes the new model's input type.
 				 final XSDElementDeclaration element = MigrationUtils.convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(context, activityReport, outputSmPartTerm, true);
                  if (element != null){
                      // A null element leaves the QName unset, so the model keeps whatever default
                      // the factory gave it.
                      final QName qName = MigrationUtils.getQName(element.getTargetNamespace(), element.getName());
                      mapper.setInputQName(qName);
                  }
 			}
         }
    }
}
