/*
 * Converts a custom API activity's ConfigProps, read by byte index, into a CustomeAPI model
 * object. migrateActivity creates the object, and then migrateConfig copies the shared connection,
 * API names and timeout onto it. The wrapper settings are copied only when the wrapper flag is
 * true. Serialized argument and prerequisite text is parsed by APIMigratorUtil into model objects.
 * The second migrateActivity overload maps index 26, the one value checked for a global-variable
 * reference, to its attribute.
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
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.oebs.CreateReferencePropertyForActivity;
import com.tibco.bw.tools.migrator.v6.palette.oebs.Messages;
import com.tibco.bw.tools.migrator.v6.palette.oebs.utils.APIMigratorUtil;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class CustomeAPIActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator{

	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		// This message is a literal rather than a Messages key.
		logger.info("Migrating CustomAPI activity");//$NON-NLS-1$
		CustomeAPI customeapi = this.createCustomeAPIActivity(logger);
		this.migrateConfig(logger, context, customeapi, configProps);
		return customeapi;
	}

	private CustomeAPI createCustomeAPIActivity(ILogger logger) {
        String logMsg = Messages.getString("CustomeAPIActivityMigrator.CustomeAPIActivity.migration.subtask.createCustomeAPIActivity.message");//$NON-NLS-1$
        logger.info(logMsg);
        // The registry's model helper creates the instance when one is registered for CustomeAPI;
        // otherwise OebsFactory creates it.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(OebsPackage.eINSTANCE.getCustomeAPI());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        CustomeAPI customeapi = null;
        if (activityModelHelper != null) {
       	 customeapi = (CustomeAPI) activityModelHelper.createInstance();
        }else {
       	 customeapi = OebsFactory.eINSTANCE.createCustomeAPI();
        }
        return customeapi;
	}

	private void migrateConfig(ILogger logger, IMigrationContext context,
			CustomeAPI customApi, ConfigProps configProps) {
		// shared connection        
	      String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps,(byte)20,context,"oebsProperty");
		  customApi.setSharedConnection(property);

		  // Indexes 22 and 23 are copied as they are, including null.
		  String apiPackageName = configProps.getPropertyValueAsString((byte)22);
		  customApi.setApiPackageName(apiPackageName);
		  
		  String apiProcedureName = configProps.getPropertyValueAsString((byte)23);
		  customApi.setApiProcedureName(apiProcedureName);
		  
		  // The API arguments at index 28 are parsed only when present. The index itself is passed
		  // on as argumentsType.
		  String apiArgunmets_Str = configProps.getPropertyValueAsString((byte)28);
		  if(apiArgunmets_Str!=null&&!"".equals(apiArgunmets_Str)) {
			  addAPIArgumentsToModel(apiArgunmets_Str,customApi,(byte)28);
		  }
		   
		  String hasWapperValue= configProps.getPropertyValueAsString((byte)27);
		  // Boolean.parseBoolean yields false for null or any text except "true", in any case. In
		  // that case, indexes 24, 25 and 29 are never read and the wrapper fields stay unset.
		  boolean hasWrapper = Boolean.parseBoolean(hasWapperValue);
		  customApi.setHasWrapper(hasWrapper);
		  if(hasWrapper) {
			  String wrapperPackageName = configProps.getPropertyValueAsString((byte)24);
			  customApi.setWrapperPackageName(wrapperPackageName);
			  
			  String wrapperProcedureName = configProps.getPropertyValueAsString((byte)25);
			  customApi.setWrapperProcedureName(wrapperProcedureName);
			  
			  String wrapperApiArguments_Str = configProps.getPropertyValueAsString((byte)29);
			  if(wrapperApiArguments_Str!=null&&!"".equals(wrapperApiArguments_Str)) {
				  addWrapperAPIArgumentsToModel(wrapperApiArguments_Str,customApi,(byte)29);
			  }
		  }
		  
		  // A global-variable reference, null or empty text leaves the timeout unset. Otherwise
		  // Integer.parseInt throws NumberFormatException on non-numeric text.
		  String callProcedureTimeOut =configProps.getPropertyValueAsString((byte)26);
		  if (callProcedureTimeOut != null && !"".equals(callProcedureTimeOut) && !MigrationUtils.isGlobalVariableReference(callProcedureTimeOut)) {
			  customApi.setCallProcedureTimeOut(Integer.parseInt(callProcedureTimeOut));
		  } 
		  // Prerequisite procedures at index 30 are read whether or not there is a wrapper.
		  String preArgumentsStr =configProps.getPropertyValueAsString((byte)30);
		   if(preArgumentsStr!=null&&!"".equals(preArgumentsStr)) {
			   addPreAPIArgumentsToModel(preArgumentsStr,customApi,(byte)30);
		   }
		  
	}

	private void addPreAPIArgumentsToModel(String preArguments_Str,
			CustomeAPI customeapi,byte argumentsType) {
		// The text is parsed into an XiNode and then into a list of prerequisite procedures.
		XiNode preProcedureNode = APIMigratorUtil.covertSerilizabelValueToXiNode(preArguments_Str);
		List<BasePrerequisiteProcedure> preProcedureList =  APIMigratorUtil.getPreProcedureListFromXiNode(preProcedureNode,argumentsType);
		// addAll appends to the existing prerequisite list instead of replacing it.
		customeapi.getPrerequisiteRef().addAll(preProcedureList);
	}

	private void addWrapperAPIArgumentsToModel(String wrapperApiArguments_Str,
			CustomeAPI customeapi,byte argumentsType) {
		XiNode apiArgumentNode = APIMigratorUtil.covertSerilizabelValueToXiNode(wrapperApiArguments_Str);
	    // Same parse as addAPIArgumentsToModel, but the result fills the wrapper arguments
	    // reference and argumentsType is 29.
	    APIArguments apiArguments = APIMigratorUtil.getAPIArgumentsFromXiNode(apiArgumentNode,argumentsType);
	    customeapi.setWrapperAPIArgumentsRef(apiArguments);
	}

	private void addAPIArgumentsToModel(String apiArgunmets_Str,
			CustomeAPI customeapi,byte argumentsType) {
		XiNode apiArgumentNode = APIMigratorUtil.covertSerilizabelValueToXiNode(apiArgunmets_Str);
	    APIArguments apiArguments = APIMigratorUtil.getAPIArgumentsFromXiNode(apiArgumentNode,argumentsType);
	    customeapi.setApiArgumentsRef(apiArguments);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator#migrateActivity(com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Only index 26 is listed, matching the only global-variable check in migrateConfig.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 26, OebsPackage.eINSTANCE.getBaseAPI_CallProcedureTimeOut());
		return activityGVMap;
	}

}
