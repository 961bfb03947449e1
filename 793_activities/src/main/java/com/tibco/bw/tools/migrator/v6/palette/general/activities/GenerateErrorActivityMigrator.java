/*
 * Creates the BW6 GenerateError model for a BW5 generate-error activity, using the registered
 * model helper when there is one and the palette factory otherwise. migrateActivity reads a single
 * setting, property 11, and what it returns depends on whether that value is empty.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GenerateError;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.emf.ecore.EObject;

public class GenerateErrorActivityMigrator implements IBw5xActivityTypeMigrator

{

  @Override
  public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
      throws UnSupportedMigrationException
  {


    // The model is created before property 11 is checked, so it exists on both branches even
    // though only the empty-value branch returns it.
    GenerateError model = createGenerateErrorActivity(context.getLogger());

    // Handle our 1 specific configuration field
    String faultName = configProps.getPropertyValueAsString((byte) 11);
    // For a non-empty value, the process's end activity report is looked up. This branch returns
    // null rather than the model, whether or not that report is found.
    if (faultName != null && !faultName.isEmpty())
    {
      ProcessReport processReport = context.get5xProcessReport();
      ActivityReport endReport = processReport.getActivity(processReport.getEndActivityName());

      if (endReport != null)
      {
        // TODO: fault name handling is not implemented

        System.err.println("");

      }

    	return null;
    }
    else
      model.setErrorSchemaVarName(null);

    return model;
  }

  /**
   * 
   * @param logger
   * @return
   */
  private GenerateError createGenerateErrorActivity(ILogger logger)
  {

    /* Based on design-time activity model.  */
  	GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE; 
  	
    // getModelHelper is called on this lookup result without a null check, so an extension must be
    // registered for GenerateError.
    BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
            .getExtension(GeneralActivitiesPackage.eINSTANCE.getGenerateError());
   
    BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
    GenerateError model = null;
    // When a model helper exists it creates the instance; otherwise the palette factory builds a
    // bare GenerateError.
    if (activityModelHelper != null) {  	
    	model = (GenerateError) modelExtension.getModelHelper().createInstance();
    	    	
    } else {
    	model = factory.createGenerateError();  	
    }

    return model;
  }

}
