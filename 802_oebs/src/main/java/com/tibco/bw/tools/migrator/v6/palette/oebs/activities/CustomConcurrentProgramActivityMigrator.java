/*
 * Converts a custom concurrent program activity's ConfigProps, read by byte index, into a
 * CustomConcurrentProgram model object. migrateActivity logs, creates the object and then lets
 * migrateConfig copy each indexed value onto it. The shared connection becomes a process property
 * through CreateReferencePropertyForActivity. Serialized configuration and details text is parsed
 * by CPMigratorUtil into model objects. The second migrateActivity overload maps the indexes that
 * may hold global-variable references to their attributes. These are the same indexes that
 * migrateConfig skips when they hold such a reference.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.oebs.CreateReferencePropertyForActivity;
import com.tibco.bw.tools.migrator.v6.palette.oebs.Messages;
import com.tibco.bw.tools.migrator.v6.palette.oebs.utils.CPMigratorUtil;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class CustomConcurrentProgramActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {
	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        ILogger logger = context.getLogger();
        // Index 0 holds the activity name, which is used only in the log message.
        String activityName = configProps.getPropertyValueAsString((byte) 0);
        String logMsg = MessageFormat.format(Messages.getString("CustomConcurrentProgramActivityMigrator.CustomConcurrentProgramActivity.migration.task.name.message"), new Object[]{activityName});//$NON-NLS-1$
        logger.info(logMsg);
        logger.info(logMsg);
        CustomConcurrentProgram customconcurrentprogram = this.createCustomConcurrentProgramActivity(logger);
        this.migrateConfig(context,customconcurrentprogram, configProps);
        return customconcurrentprogram;
    }

    private CustomConcurrentProgram createCustomConcurrentProgramActivity(ILogger logger) {
        String logMsg = Messages.getString("CustomConcurrentProgramActivityMigrator.CustomConcurrentProgramActivity.migration.subtask.createCustomConcurrentProgramActivity.message");//$NON-NLS-1$
        logger.info(logMsg);
        // The registry's model helper creates the instance when one is registered for the
        // CustomConcurrentProgram class; otherwise the generated OebsFactory creates it.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(OebsPackage.eINSTANCE.getCustomConcurrentProgram());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        CustomConcurrentProgram customconcurrentprogram = null;
        if (activityModelHelper != null) {
            customconcurrentprogram = (CustomConcurrentProgram)activityModelHelper.createInstance();
        }else {
        	customconcurrentprogram = OebsFactory.eINSTANCE.createCustomConcurrentProgram();
        }
        return customconcurrentprogram;
    }

    private void migrateConfig(IMigrationContext context,CustomConcurrentProgram customconcurrentprogram, ConfigProps configProps) {
        //shared-connection
    	String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps,(byte)60,context,"oebsProperty");
	    customconcurrentprogram.setSharedConnection(property);
    	
    	
    	// Indexes 61 to 64 are copied as they are, including null, with no global-variable check.
    	String langueString = configProps.getPropertyValueAsString((byte)61);
    	customconcurrentprogram.setLanguage(langueString);

    	String currentProgramString = configProps.getPropertyValueAsString((byte)62);
    	customconcurrentprogram.setConcurrentProgramName(currentProgramString);
   
    	String responsibilityNameString = configProps.getPropertyValueAsString((byte)63);
    	customconcurrentprogram.setResponsibilityName(responsibilityNameString);

    	String userNameString = configProps.getPropertyValueAsString((byte)64);
    	customconcurrentprogram.setUserName(userNameString);
    	
    	String currentRequestBoolean = configProps.getPropertyValueAsString((byte)65);
        // A global-variable reference leaves the attribute unset, and the map from the second
        // migrateActivity covers it. Boolean.parseBoolean gives false for null or any text except
        // "true", in any case.
        if(!MigrationUtils.isGlobalVariableReference(currentRequestBoolean)) {
        	customconcurrentprogram.setConcurrentResponse(Boolean.parseBoolean(currentRequestBoolean));
        }
        
        // Index 67 follows the same rule as index 65.
        String comReqParaBoolean = configProps.getPropertyValueAsString((byte)67);
        if(!MigrationUtils.isGlobalVariableReference(comReqParaBoolean)) {
        	customconcurrentprogram.setSynchronousResponse(Boolean.parseBoolean(comReqParaBoolean));
        }
        
        // Null or empty values are left unset. Integer.parseInt throws NumberFormatException on a
        // non-numeric value, and it propagates out of migrateActivity.
        String chechInterval = configProps.getPropertyValueAsString((byte)69);
        if(chechInterval!=null&&!"".equals(chechInterval)&&!MigrationUtils.isGlobalVariableReference(chechInterval)) {
        	customconcurrentprogram.setIntervalTime(Integer.parseInt(chechInterval));
        }
        
        // Index 70 follows the same null, empty and global-variable rules as index 69, and also
        // throws NumberFormatException on non-numeric text.
        String waitTime = configProps.getPropertyValueAsString((byte)70);
        if(waitTime!=null&&!"".equals(waitTime)&&!MigrationUtils.isGlobalVariableReference(waitTime)) {
        	customconcurrentprogram.setWaitForRequestTime(Integer.parseInt(waitTime));
        }
    	
    	
    	// The configuration at index 72 is attached before the details at index 71, and both
    	// helpers receive the activity object itself. Null or empty text leaves the reference
    	// unset.
    	String ocpconfiguration = configProps.getPropertyValueAsString((byte) 72);
    	if(ocpconfiguration!=null&&!"".equals(ocpconfiguration)) {
    		addCPConfigurationTOModel(ocpconfiguration,customconcurrentprogram);
    	}
     
        String ocpDetails = configProps.getPropertyValueAsString((byte) 71);
        if(ocpDetails!=null&&!"".equals(ocpDetails)) {
        	addCPDetailsTOModel(ocpDetails,customconcurrentprogram);
        }
    }

    private void addCPConfigurationTOModel(String cpConfiguration_str,CustomConcurrentProgram customcp ) {
    	// The serialized text is first parsed into an XiNode, then turned into a
    	// ConcurrentProgramConfiguration, which replaces the activity's configuration reference.
    	XiNode configurationXiNode = CPMigratorUtil.covertSerilizabelValueToXiNode(cpConfiguration_str);
        ConcurrentProgramConfiguration cpconfig = CPMigratorUtil.getCPConfigurationFromXiNode(configurationXiNode,customcp);
     customcp.setConcurrentProgramConfigurationRef(cpconfig);		
	}

    private void addCPDetailsTOModel(String cpdetails,CustomConcurrentProgram customcp) {
    	// Same two-step parse as the configuration, producing ConcurrentProgramDetails for the
    	// details reference.
    	XiNode configurationXiNode = CPMigratorUtil.covertSerilizabelValueToXiNode(cpdetails);
        ConcurrentProgramDetails cpdetail = CPMigratorUtil.getCPDetailsFromXiNode(configurationXiNode,customcp);
       customcp.setConcurrentProgramDetailsRef(cpdetail);		
	}
	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator#migrateActivity(com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// The keys are exactly the indexes that migrateConfig checks for global-variable
		// references: 65, 67, 69 and 70. A new property handled that way needs an entry here too.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 65, OebsPackage.eINSTANCE.getBaseConcurrentProgram_ConcurrentResponse());
		activityGVMap.put((byte) 67, OebsPackage.eINSTANCE.getBaseConcurrentProgram_SynchronousResponse());
		activityGVMap.put((byte) 69, OebsPackage.eINSTANCE.getBaseConcurrentProgram_IntervalTime());
		activityGVMap.put((byte) 70, OebsPackage.eINSTANCE.getBaseConcurrentProgram_WaitForRequestTime());
		return activityGVMap;
	}
}
