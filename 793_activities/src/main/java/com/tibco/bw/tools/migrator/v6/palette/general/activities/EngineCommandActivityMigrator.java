package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityReport;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Converts a BW5 Engine Command activity into a BW6 EngineCommand model. It copies the command
 * and, when one is present, the target process reference.
 */
public class EngineCommandActivityMigrator implements IBw5xActivityTypeMigrator
{

  @Override
  public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,
      ActivityReport activityReport) throws UnSupportedMigrationException
  {
    // Create a new Acitivity Model
    
    EngineCommand ec = createEngineCommandActivity(migrationContext.getLogger());

    // Migrate its configuration fields
    migrateConfigurationFields(migrationContext, configProps, activityReport, ec);

    return ec;
  }

  /**
   * 
   * @param logger
   * @return
   */
  private EngineCommand createEngineCommandActivity(ILogger logger)
  {
    /* Based on design-time activity model.  */
    
    logger.debug("Creating EngineCommand activity");
   
    // Assumes an extension is registered for EngineCommand; if it is absent, the next line throws.
    BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
            .getExtension(InternalactivitiesPackage.eINSTANCE.getEngineCommand());
   
    BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
    EngineCommand ec = null;
    // An instance from the registered model helper is preferred, and a bare factory instance is
    // used only when no helper exists.
    if (activityModelHelper != null) {  	
    	ec = (EngineCommand) activityModelHelper.createInstance();
    	    	
    } else {
    	ec = InternalactivitiesFactory.eINSTANCE.createEngineCommand(); 	
    }
    
    return ec;
  }

  /**
   * 
   * @param context
   * @param configProps
   * @param activityReport
   * @param ec
   */
  public void migrateConfigurationFields(IMigrationContext context, ConfigProps configProps,
      ActivityReport activityReport, EngineCommand ec)
  {
    // Get the settings from BW5.x activity configuration
	     
    String command = configProps.getPropertyValueAsString((byte) 11);
    // Correct any deviations
    if ("Shutdown".equalsIgnoreCase(command)) {
      // "Shutdown" in any letter case becomes "StopApplication". All other values pass through
      // with their case unchanged.
      command = "StopApplication";
    }
    
    String processName = configProps.getPropertyValueAsString((byte) 12);

    // Set values onto 6.x model
    ec.setCmdToExecute(command);

    // Without a process name, neither the module reference nor the process definition name is set.
    if (processName != null) {
    	
      // BW5 does not forcefully removing style characters from a
      // process, but we do it in BW6 so we must adjust references
      // to that process as well if any style characters will be
      // stripped. Use one of our custom utils to remove the style
      // characters before building a references that needs to
      // reference the process.
      String processPkgName =
          Bw6ProcessBuilderUtils.getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processName));
      
      // The process is looked up in the target namespace of the BW5 process being migrated, keyed
      // by the sanitized package name.
      QName processQName = new QName(context.get5xProcessReport().getProcessModel().getTargetNamespace(),processPkgName);
    
      String moduleName = context.getDtlBw6ProcesesDefnModuleName(processQName);
      
      // The module reference is set only when the lookup returns a non-empty name, but the process
      // definition name is set either way.
      if (moduleName != null && !moduleName.isEmpty())
          ec.setModuleRef(moduleName);          
      ec.setProcessDefName(processPkgName);
    }
  }

}
