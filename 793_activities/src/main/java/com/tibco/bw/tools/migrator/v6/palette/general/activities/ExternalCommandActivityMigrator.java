/*
 * Converts a BW5 external command activity into a BW6 ExternalCommand model. The context overload
 * builds the model through the registered model helper, or through the palette factory when there
 * is no helper. It then copies five settings, each read from the BW5 configuration by property id,
 * logged at debug level and passed to the matching setter. The map-returning overload only pairs
 * ids 11, 14 and 15 with the ExternalCommand attributes that those same ids fill, and creates no
 * model.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.generalactivities.model.ExternalCommand;
import com.tibco.bw.palette.generalactivities.model.ExternalCommandOutputLineSplitMode;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ExternalCommandActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator
{

  /*
   * The possible "Line Splitting Mode" values of the BW5 external command activity.
   */
  private static final String BW5_STRING_NONE = "None";
  /**
   * These strings are compared with equals, so only an exact, case-sensitive match selects a BW6
   * mode.
   */
  private static final String BW5_STRING_OS_DEFAULT = "At Operating System Line End";
  private static final String BW5_STRING_USER_SPECIFIED = "At Specified Token";

  /**
   * A new map is built on each call. Ids 12 and 13, the two boolean flags, are not included.
   */
  @Override
  public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
      throws UnSupportedMigrationException
  {
    Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
    activityGVMap.put((byte) 11, GeneralActivitiesPackage.eINSTANCE.getExternalCommand_Command());
    activityGVMap.put((byte) 14, GeneralActivitiesPackage.eINSTANCE.getExternalCommand_OutputFilename());
    activityGVMap.put((byte) 15, GeneralActivitiesPackage.eINSTANCE.getExternalCommand_OutputLineSplittingMode());
    return activityGVMap;
  }

  @Override
  public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)

  {
    // Name of the activity being migrated
    String activityName = configProps.getPropertyValueAsString((byte) 0);

    // Setup logger.
    ILogger logger = context.getLogger();

    // Property 0 is read here only to put the activity name in the log message.
    String logMsg = MessageFormat.format(Messages.getString("ExternalCommandActivityMigrator.migration.task.name.message"), activityName);
    logger.debug(logMsg);

    // Create the target activity model
    ExternalCommand ec = createExternalCommandActivity(logger);
    
    
    // Migrate its config settings.
    migrateCommand(logger, ec, configProps);
    // Each step sets a different attribute, so their order does not change the resulting model.
    migrateOutputCommandOutput(logger, ec, configProps);
    migrateRemoveParameterQuotes(logger, ec, configProps);
    migrateOutputFilename(logger, ec, configProps);
    migrateOutputLineSplittingMode(logger, ec, configProps);
    

    return ec;
  }

  /**
   * 
   * @param logger
   * @return
   */
  private ExternalCommand createExternalCommandActivity(ILogger logger)
  {
	
	GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE; 
   
    // getModelHelper is called on this lookup result without a null check, so an extension must be
    // registered for the ExternalCommand EClass.
    BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
            .getExtension(GeneralActivitiesPackage.eINSTANCE.getExternalCommand());
   
    BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
    ExternalCommand ec = null;
    // When the extension supplies a model helper, the helper creates the instance; otherwise the
    // palette factory creates a bare ExternalCommand.
    if (activityModelHelper != null) {  	
    	ec = (ExternalCommand) modelExtension.getModelHelper().createInstance();
    	    	
    } else {
    	ec = factory.createExternalCommand();  	
    }

    // This message is logged after creation, whichever branch built the model.
    String logMsg = Messages.getString("ExternalCommandActivityMigrator.migration.subtask.createExternalCommandActivity.message");
    logger.debug(logMsg);

    return ec;
  }

  /**
   * 
   * @param logger
   * @param ec
   * @param configProps
   */
  private void migrateCommand(ILogger logger, ExternalCommand ec, ConfigProps configProps)
  {
    // The command path and arguments to be executed.

    String command = configProps.getPropertyValueAsString((byte) 11);

    // The command value is passed to the setter exactly as read, with no splitting or checking.
    String logMsg = Messages.getString("ExternalCommandActivityMigrator.migration.subtask.migrateCommand.message", command);
    logger.debug(logMsg);

    ec.setCommand(command);
  }

  /**
   * 
   * @param logger
   * @param ec
   * @param configProps
   */
  private void migrateOutputCommandOutput(ILogger logger, ExternalCommand ec, ConfigProps configProps)
  {

    // Flag that indicates whether the output of the command is forwarded to the output of the activity.

    boolean outputCommandOutput = configProps.getPropertyValueAsBoolean((byte) 12);

    // Property 12 is read as a boolean and copied directly onto the model.
    String logMsg =
        Messages.getString("ExternalCommandActivityMigrator.migration.subtask.migrateOutputCommandOutput.message", outputCommandOutput);
    logger.debug(logMsg);

    ec.setOutputCommandOutput(outputCommandOutput);
  }

  /**
   * 
   * @param logger
   * @param ec
   * @param configProps
   */
  private void migrateRemoveParameterQuotes(ILogger logger, ExternalCommand ec, ConfigProps configProps)
  {

    // Flag that indicates whether quotes around a parameter are removed before the parameters are
    // passed to the external command.

    boolean removeParamQuotes = configProps.getPropertyValueAsBoolean((byte) 13);

    // Property 13 is read as a boolean, the same way as property 12, and copied unchanged.
    String logMsg =
        Messages.getString("ExternalCommandActivityMigrator.migration.subtask.migrateRemoveParameterQuotes.message", removeParamQuotes);
    logger.debug(logMsg);

    ec.setRemoveParameterQuotes(removeParamQuotes);
  }

  /**
   * 
   * @param logger
   * @param ec
   * @param configProps
   */
  private void migrateOutputFilename(ILogger logger, ExternalCommand ec, ConfigProps configProps)
  {

    // Name of the output file of the external command.

    String outputFilename = configProps.getPropertyValueAsString((byte) 14);
    // The filename string is copied exactly as read, with no path handling.
    String logMsg = Messages.getString("ExternalCommandActivityMigrator.migration.subtask.migrateOutputFilename.message", outputFilename);
    logger.debug(logMsg);

    ec.setOutputFilename(outputFilename);
  }

  /**
   * 
   * @param logger
   * @param ec
   * @param configProps
   */
  private void migrateOutputLineSplittingMode(ILogger logger, ExternalCommand ec, ConfigProps configProps)
  {
    // This is a lineSplitter field that indicates what we should tokenize output data on.

    String bw5LineSplittingMode = configProps.getPropertyValueAsString((byte) 15);

    String logMsg =
        Messages.getString("ExternalCommandActivityMigrator.migration.subtask.migrateOutputLineSplittingMode.message", bw5LineSplittingMode);
    logger.debug(logMsg);

    // The value stays null when the BW5 value matches none of the three strings, for example when
    // it is absent or cased differently, and that null is passed to the setter.
    ExternalCommandOutputLineSplitMode bw6LineSplittingMode = null;
    if (BW5_STRING_NONE.equals(bw5LineSplittingMode))
    {
      bw6LineSplittingMode = ExternalCommandOutputLineSplitMode.NONE;
    }
    else if (BW5_STRING_OS_DEFAULT.equals(bw5LineSplittingMode))
    {
      // For example, "At Operating System Line End" maps to OS_DEFAULT.
      bw6LineSplittingMode = ExternalCommandOutputLineSplitMode.OS_DEFAULT;
    }
    else if (BW5_STRING_USER_SPECIFIED.equals(bw5LineSplittingMode))
    {
      // "At Specified Token" maps to USER_SPECIFIED. The token itself is not read by this method.
      bw6LineSplittingMode = ExternalCommandOutputLineSplitMode.USER_SPECIFIED;
    }

    ec.setOutputLineSplittingMode(bw6LineSplittingMode);
  }

}
